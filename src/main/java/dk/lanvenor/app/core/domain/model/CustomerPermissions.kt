/*
 * Carries permission flags read from JSON; the GPS and traffic flags are private, so only the push
 * and marketing flags are readable as properties outside the class.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerPermissions(
    @SerialName("GPS")
    private val gps: Boolean,
    @SerialName("Push")
    val push: Boolean,
    @SerialName("MarketingNotification")
    val marketingNotification: Boolean,
    @SerialName("TrafficNotification")
    private val trafficNotification: Boolean,
) : java.io.Serializable
