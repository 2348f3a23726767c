/*
 * Serializable ticket category decoded from JSON keys "Id" and "Name"; only the name is readable
 * outside the class.
 */
package dk.lanvenor.app.core.domain.model.specialTicket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpecialTicketCategory (
    @SerialName("Id")
    private val id: String,
    @SerialName("Name")
    val name: String
): java.io.Serializable
