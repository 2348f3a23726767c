/*
 * Builds the navigation directions from the commuter user-info screen to the card configuration
 * screen. The companion factory wraps four values in a private NavDirections object. Its arguments
 * getter packs them into a Bundle under fixed keys. It picks Parcelable or Serializable storage by
 * checking each declared type's class at runtime. Equality, hashing and toString use all four
 * values, so two directions built from equal arguments compare equal.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

abstract class UserInfoCommuterFragmentDirections {

    private class ActionUserInfoCommuterFragmentToCardConfigFragment(
        private val orderType: OrderType, private val cardResult: CardResult, private val isRenew: Boolean,
        private val ticketConfig: TicketConfig?
    ) : NavDirections {

        override val actionId = R.id.action_userInfoCommuterFragment_to_cardConfigFragment

        /**
         * A new Bundle is built on every read, so changes to the stored values are not cached
         * anywhere.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
            val result = Bundle()
            result.putBoolean("isRenew", this.isRenew)
            // The check looks at the declared class, not the runtime value, and Parcelable wins if
            // a type implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                result.putParcelable("orderType", this.orderType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                result.putSerializable("orderType", this.orderType as Serializable)
            } else {
                // The exception is thrown only when arguments is read, not when the directions are
                // created.
                throw UnsupportedOperationException("${OrderType::class.java.name} must implement Parcelable or " +
                            "Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
                result.putParcelable("cardResult", this.cardResult as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
                result.putSerializable("cardResult", this.cardResult as Serializable)
            } else {
                throw UnsupportedOperationException("${CardResult::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum.")
            }
            // The ticketConfig argument is nullable. When it is null, the safe cast yields null
            // and null is stored under the key. If TicketConfig is neither Parcelable nor
            // Serializable, the key is left out instead of throwing.
            if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                result.putParcelable("ticketConfig", this.ticketConfig as? Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                result.putSerializable("ticketConfig", this.ticketConfig as? Serializable)
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ActionUserInfoCommuterFragmentToCardConfigFragment

            if (orderType != other.orderType) return false
            if (cardResult != other.cardResult) return false
            if (isRenew != other.isRenew) return false
            if (ticketConfig != other.ticketConfig) return false

            return true
        }

        override fun hashCode(): Int {
            // This combines the fields with the usual 31 multiplier, and a null ticketConfig
            // contributes 0.
            var result = orderType.hashCode()
            result = 31 * result + cardResult.hashCode()
            result = 31 * result + isRenew.hashCode()
            result = 31 * result + (ticketConfig?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "ActionUserInfoCommuterFragmentToCardConfigFragment(orderType=$orderType, cardResult=$cardResult, " +
                    "isRenew=$isRenew, ticketConfig=$ticketConfig)"
    }

    companion object {

        /**
         * The factory's return type is NavDirections, so callers never see the private class and
         * only reach it through this function.
         */
        fun actionUserInfoCommuterFragmentToCardConfigFragment(orderType: OrderType, cardResult: CardResult,
                                      isRenew: Boolean, ticketConfig: TicketConfig?): NavDirections =
            ActionUserInfoCommuterFragmentToCardConfigFragment(
                orderType,
                cardResult,
                isRenew,
                ticketConfig
            )
    }
}
