/*
 * Pairs a consent target with its channel flags and derives, once at construction, whether email
 * is selected and whether the target is active.
 */
package dk.lanvenor.app.core.domain.model.userconsent

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserConsentTargets(
    val targetId: String,
    @SerialName("description") val shortName: String,
    @SerialName("privacyLink") val linkText: String? = null,
    val name: String,
    val channels: UserConsentChannels,
    val pickedByUser: Boolean = false
) {
    val showEmailChannel: Boolean? = channels.showEmailChannel
    /**
     * A null or false showEmailChannel makes this false even when email is true.
     */
    val isEmailSelected: Boolean = showEmailChannel == true && channels.email
    val isActive: Boolean = channels.notification || isEmailSelected
    fun deepCopy(): UserConsentTargets = copy(channels = channels.copy())
}
