/*
 * Describes one purchasable passenger option with a price, a mutable count and a validity flag.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper

import dk.lanvenor.app.core.domain.model.PassengerType

interface IProductOption {
    val text: String
    val price: Double
    var count: Int
    val passengerType: PassengerType

    val isValid: Boolean
}
