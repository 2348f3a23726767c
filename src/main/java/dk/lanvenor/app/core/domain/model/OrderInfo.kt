/*
 * Holds an order's state and relational-ticket flag, read from the JSON keys State and
 * HasRelationalTicket, and is also Java-serializable.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderInfo(
    @SerialName("State")
    val orderStatus: OrderStatus.State,
    @SerialName("HasRelationalTicket")
    val isRelationalTicket: Boolean,
) : java.io.Serializable
