/*
 * Serializable passenger option: display texts, chosen count and passenger type.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper

import dk.lanvenor.app.core.domain.model.PassengerType
import java.io.Serializable

data class ProductOption(
    val title: String,
    val description: String,
    val count: Int,
    val passengerType: PassengerType
) : Serializable
