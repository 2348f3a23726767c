/*
 * Holds a ticket choice whose defaults give one adult zone ticket, so TicketOptions() needs no
 * arguments.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TicketOptions(
        val type: TicketTypeValue = TicketTypeValue.ZONE,
        val passengerType: PassengerType = PassengerType.ADULT,
        val amount: Int = 1): java.io.Serializable
