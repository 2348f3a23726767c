package dk.lanvenor.app.core.domain.model

/**
 * The purchase messages the message service answers; the home screen shows its title and message.
 */
data class PurchaseMessages(
    val homescreenTitle: String? = null,
    val homescreenMessage: String? = null
)
