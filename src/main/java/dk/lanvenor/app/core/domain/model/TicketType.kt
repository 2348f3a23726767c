package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ticket type definition.
 */
@Serializable
data class TicketType(
    @SerialName("Name") val name: String,
    @SerialName("ItemNumber") val itemNumber: Int,
    @SerialName("Price") val price: TicketPrice,
    @SerialName("Enabled") val enabled: Boolean,
    @SerialName("Duration") val duration: String,
    @SerialName("ValidZones") val zones: List<Int>,
) : java.io.Serializable
