/*
 * Pairs a discount type with an integer amount, serializable through kotlinx.serialization and
 * java.io.Serializable.
 */
package dk.lanvenor.app.core.domain.model.specialTicket

import kotlinx.serialization.Serializable

@Serializable
data class DiscountCodeResult(
    val discountType: DiscountCodeType,
    val discountAmount: Int
) : java.io.Serializable
