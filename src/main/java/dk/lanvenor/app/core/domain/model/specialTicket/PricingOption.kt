/*
 * Describes one price for a passenger type, with an optional list of passenger configurations.
 * That list is null when the input omits it.
 */
package dk.lanvenor.app.core.domain.model.specialTicket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PricingOption(
    @SerialName(value = "PassengerConfigurations")
    val passengerConfigurations: List<PassengerConfiguration>? = null,
    @SerialName(value = "PassengerType")
    val passengerType: String,
    @SerialName(value = "Price")
    val price: Int
) : java.io.Serializable
