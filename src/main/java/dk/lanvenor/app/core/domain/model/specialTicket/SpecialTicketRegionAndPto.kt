/*
 * One region or PTO entry, decoded from the Key, Description and Zones fields.
 */
package dk.lanvenor.app.core.domain.model.specialTicket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Zone values stay raw strings, with no parsing or validation here.
 */
@Serializable
data class SpecialTicketRegionAndPto(
    @SerialName("Key")
    val id: String,
    @SerialName("Description")
    val name: String,
    @SerialName("Zones")
    val validZones: List<String>
) : java.io.Serializable
