/*
 * Names the link targets an in-app message can carry, each tied to the string used in serialized
 * data.
 */
package dk.lanvenor.app.core.domain.model.notifications

import kotlinx.serialization.SerialName

enum class InAppMessageLinkType {
    @SerialName("SpecialTicket") SPECIAL_TICKET,
    @SerialName("CommuterRenew") COMMUTER_RENEW,
    @SerialName("SubscriptionList") SUBSCRIPTION_LIST,
    UNKNOWN;
    
    companion object {
        /**
         * Only an exact, case-sensitive match counts; null or any other string gives null, never
         * UNKNOWN.
         */
        fun fromString(s: String?): InAppMessageLinkType? = when (s) {
            "SpecialTicket" -> SPECIAL_TICKET
            "CommuterRenew" -> COMMUTER_RENEW
            "SubscriptionList" -> SUBSCRIPTION_LIST
            else -> null
        }
    }
}
