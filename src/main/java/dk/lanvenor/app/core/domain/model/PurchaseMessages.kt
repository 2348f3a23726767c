package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

/**
 * The purchase messages the message service answers; the home screen shows its title and message.
 */
@Serializable
data class PurchaseMessages(
    val homescreenTitle: String? = null,
    val homescreenMessage: String? = null
)
