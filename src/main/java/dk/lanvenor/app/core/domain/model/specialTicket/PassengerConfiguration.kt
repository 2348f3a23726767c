/*
 * Holds a passenger count and the raw passenger-type text read under the serial names shown. The
 * text is kept private and is exposed only as a PassengerType value through getPassengerType().
 */
package dk.lanvenor.app.core.domain.model.specialTicket

import dk.lanvenor.app.core.domain.model.PassengerType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PassengerConfiguration(
    @SerialName(value = "AmountOfPassengers")
    val amountOfPassengers: Int,
    @SerialName(value = "PassengerType")
    private val passengerType: String
) : java.io.Serializable {

    fun getPassengerType(): PassengerType {
        // Matching is exact and case-sensitive. Any unmatched text, such as "senior" in lower case
        // or an empty string, falls back to ADULT instead of failing.
        return when (passengerType) {
            "Senior" -> PassengerType.SENIOR
            "Dog" -> PassengerType.DOG
            "Bike" -> PassengerType.BIKE
            "Adult" -> PassengerType.ADULT
            "Child" -> PassengerType.CHILD
            "Young" -> PassengerType.YOUNG
            "Handicapped" -> PassengerType.HANDICAPPED
            else -> PassengerType.ADULT
        }
    }
}
