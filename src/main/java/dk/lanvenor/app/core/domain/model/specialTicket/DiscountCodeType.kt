package dk.lanvenor.app.core.domain.model.specialTicket

import kotlinx.serialization.Serializable

/**
 * How a discount code lowers the price: by a fixed amount or by a percentage.
 */
@Serializable
enum class DiscountCodeType {
    FIXED_DISCOUNT,
    PERCENTAGE_DISCOUNT
}
