/*
 * Holds ticket prices from the JSON keys Adult and Child, which are required, and Senior, which
 * may be missing and then stays null.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TicketPrice(
        @SerialName("Adult")
        val adult: Int,
        @SerialName("Child")
        val child: Int,
        @SerialName("Senior")
        val senior: Int? = null): java.io.Serializable
