/*
 * Maps integer block-reason codes 1 to 6 to enum values.
 */
package dk.lanvenor.app.core.domain.model

import kotlinx.serialization.Serializable

@Serializable
enum class CustomerBlockedReason(val code:Int?) : java.io.Serializable {
    PURCHASE_AFTER_BOARDING(1),
    INCOMPLETE_ORDERS(2),
    SHARING_OF_TRAVEL_AUTHORIZATION(3),
    INCORRECT_CUSTOMER_TYPE(4),
    INCORRECT_VALIDITY_PERIOD_OR_TICKET_TYPE(5),
    PREVIOUS_PROFILE_ALSO_BLOCKED(6),
    UNKNOWN(null);

    companion object {
        /**
         * Unmatched codes fall back to UNKNOWN, and null matches UNKNOWN directly because its code
         * is null.
         */
        fun fromCode(integer: Int?) = entries.firstOrNull { it.code == integer } ?: UNKNOWN
    }

}
