/*
 * Serializable per-channel consent flags; notification maps to JSON key appNotification, and
 * showEmailChannel defaults to null when absent.
 */
package dk.lanvenor.app.core.domain.model.userconsent

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class UserConsentChannels(
  private val sms: Boolean,
  val email: Boolean,
  @SerialName("appNotification")
  val notification: Boolean,
  val showEmailChannel: Boolean? = null
)
