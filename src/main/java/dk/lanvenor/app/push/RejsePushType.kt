/*
 * Maps the "type" string of a push payload to a fixed set of kinds and, for each kind, decides
 * which reactions RejseFirebaseMessagingService takes. from resolves the string first, falling
 * back to UNKNOWN. The shall predicates then decide whether the push is processed, whether it is
 * shown as a notification and which reload events fire.
 */
package dk.lanvenor.app.push

enum class RejsePushType(val typeValue: String) {
    NEW_MESSAGE("new_message"),
    TICKET_CANCEL("ticket_cancel"),
    TICKET_REFUND("ticket_refund"),
    TICKET_UPDATED("ticket_updated"),
    CUSTOMER_UPDATED("customer_updated"),
    CARD_SUBSCRIPTION("card_subscription"),
    BETA_INVITE("beta_invite"),
    APP_WARNING("app_warning"),
    UNKNOWN("unknown");

    /**
     * Every type, UNKNOWN included, triggers a message reload.
     */
    fun shallTriggerMessageEvent(): Boolean =
        when (this) {
            else -> true
        }

    fun shallTriggerOrderEvent(): Boolean =
        when (this) {
            CUSTOMER_UPDATED -> false
            else -> true
        }

    /**
     * For example, TICKET_REFUND reloads messages and orders but not the customer.
     */
    fun shallTriggerCustomerEvent(): Boolean =
        when (this) {
            TICKET_CANCEL,
            TICKET_REFUND,
            TICKET_UPDATED -> false
            else -> true
        }

    fun shallTriggerReloadWarningsEvent(): Boolean =
        when (this) {
            APP_WARNING -> true
            else -> false
        }

    fun shallProcessNotification(): Boolean =
        when (this) {
            UNKNOWN -> false
            else -> true
        }

    /**
     * APP_WARNING, BETA_INVITE and UNKNOWN never produce a system notification; a silent
     * APP_WARNING acts only through the warnings reload.
     */
    fun shallShowNotification(): Boolean =
        when (this) {
            APP_WARNING -> false
            UNKNOWN -> false
            BETA_INVITE -> false
            else -> true
        }

    companion object {
        fun from(str: String?): RejsePushType {
            if (str == null) {
                return UNKNOWN
            }
            // The match is exact and case-sensitive, so "New_Message" becomes UNKNOWN.
            return values().firstOrNull { it.typeValue == str } ?: UNKNOWN
        }
    }
}
