/*
 * Describes a subscription's ticket, where the JSON field ticketType fills the private type.
 */
package dk.lanvenor.app.core.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardSubscriptionTicket(
    @SerialName("ticketType")
    private val type: String,
    val amountOfZones: Int
) : java.io.Serializable
