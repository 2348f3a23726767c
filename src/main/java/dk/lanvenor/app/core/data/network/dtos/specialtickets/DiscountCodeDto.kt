/*
 * Pairs a discount code with the special ticket product it applies to, and also supports Java
 * serialization.
 */
package dk.lanvenor.app.core.data.network.dtos.specialtickets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscountCodeDto(
    @SerialName("discountCodeName")
    val code: String,
    @SerialName("specialTicketProductId")
    val specialTicketId: String,
):java.io.Serializable
