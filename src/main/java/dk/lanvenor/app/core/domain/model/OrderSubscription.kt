package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable both as JSON and as a Java object; isActive is true only when status is exactly
 * "1".
 */
@Serializable
data class OrderSubscription(
    @SerialName("Id") val id: String,
    @SerialName("Name") val name: String,
    @SerialName("Status") val status: String
) : java.io.Serializable {
    // Derived from the status code unless present in the payload
    @SerialName("isActive") val isActive: Boolean = status == "1"
}
