/*
 * Carries the four navigation arguments of the card configuration screen and converts them to and
 * from a Bundle or a SavedStateHandle. toBundle writes each value under a fixed string key. It
 * picks putParcelable or putSerializable by checking the declared class at runtime. fromBundle and
 * fromSavedStateHandle read the same keys back, so a key renamed in one place must be renamed in
 * all three. orderType and cardResult are required and non-null, isRenew falls back to false when
 * absent, and ticketConfig may be missing or null.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.TicketConfig
import java.io.Serializable

/**
 * The constructor does no checking; the required and non-null rules are enforced only by the two
 * companion readers.
 */
class CardConfigFragmentArgs(
    val orderType: OrderType,
    val cardResult: CardResult,
    val isRenew: Boolean,
    val ticketConfig: TicketConfig?
) : NavArgs {
    /**
     * Builds a new Bundle on each call. Each cast is reached only on the branch whose
     * isAssignableFrom check passed, so it matches the interface the class was found to implement.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isRenew", this.isRenew)
        // These checks depend only on the declared class, so every call takes the same branch, and
        // Parcelable wins when a class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putParcelable("orderType", this.orderType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putSerializable("orderType", this.orderType as Serializable)
        } else {
            throw UnsupportedOperationException(
                OrderType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
            result.putParcelable("cardResult", this.cardResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
            result.putSerializable("cardResult", this.cardResult as Serializable)
        } else {
            throw UnsupportedOperationException(
                CardResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // Unlike the required values, ticketConfig has no throwing branch: if its class
        // implemented neither interface the key would not be written, and fromBundle would then
        // read it as null. A null ticketConfig is written through the nullable cast, so the key is
        // present and holds null.
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
            result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
            result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        return result
    }

    /**
     * Compares all four fields with ==, so two null ticketConfig values count as equal; these are
     * the same fields hashCode mixes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardConfigFragmentArgs) return false

        if (this.orderType != other.orderType) {
            return false
        }
        if (this.cardResult != other.cardResult) {
            return false
        }
        if (this.isRenew != other.isRenew) {
            return false
        }
        if (ticketConfig != other.ticketConfig) {
            return false
        }
        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31. With orderType hash a, cardResult
     * hash b, isRenew true (Boolean hash 1231) and ticketConfig null, the result is ((a*31 + b)*31
     * + 1231)*31 + 0, and Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = orderType.hashCode()
        result = 31 * result + cardResult.hashCode()
        result = 31 * result + isRenew.hashCode()
        result = 31 * result + (ticketConfig?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CardConfigFragmentArgs(orderType=$orderType, cardResult=$cardResult, isRenew=$isRenew, ticketConfig=$ticketConfig)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardConfigFragmentArgs {
            // The class loader is set before any read so that app-defined Parcelable or
            // Serializable values can be unmarshalled.
            bundle.setClassLoader(CardConfigFragmentArgs::class.java.classLoader)
            // An absent isRenew key yields false.
            var isRenew: Boolean = false
            if (bundle.containsKey("isRenew")) {
                isRenew = bundle.getBoolean("isRenew")
            }
            // Presence and nullness are checked separately: a missing key and a key holding null
            // both throw IllegalArgumentException, but with different messages.
            if (!bundle.containsKey("orderType")) {
                throw IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(OrderType::class.java) &&
                !Serializable::class.java.isAssignableFrom(OrderType::class.java)
            ) {
                throw UnsupportedOperationException(OrderType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val orderType = bundle.get("orderType") as OrderType?
                ?: throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("cardResult")) {
                throw IllegalArgumentException("Required argument \"cardResult\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CardResult::class.java) &&
                !Serializable::class.java.isAssignableFrom(CardResult::class.java)
            ) {
                throw UnsupportedOperationException(CardResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val cardResult = bundle.get("cardResult") as CardResult?
                ?: throw IllegalArgumentException("Argument \"cardResult\" is marked as non-null but was passed a null value.")

            // ticketConfig is optional: a missing key and a key holding null both give null.
            val ticketConfig: TicketConfig?
            if (bundle.containsKey("ticketConfig")) {
                if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) ||
                    Serializable::class.java.isAssignableFrom(TicketConfig::class.java)
                ) {
                    ticketConfig = bundle.get("ticketConfig") as TicketConfig?
                } else {
                    throw UnsupportedOperationException(
                        TicketConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                ticketConfig = null
            }

            return CardConfigFragmentArgs(orderType, cardResult, isRenew, ticketConfig)
        }

        /**
         * Reads the same keys with the same required and optional rules as fromBundle, except for
         * how a null isRenew is treated.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CardConfigFragmentArgs {
            val isRenew: Boolean?
            if (savedStateHandle.contains("isRenew")) {
                isRenew = savedStateHandle.get<Boolean>("isRenew")
                // Here an isRenew key holding null throws, whereas Bundle.getBoolean in fromBundle
                // returns false for it.
                if (isRenew == null) {
                    throw IllegalArgumentException("Argument \"isRenew\" of type boolean does not support null values")
                }
            } else {
                isRenew = false
            }
            if (!savedStateHandle.contains("orderType")) {
                throw IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(OrderType::class.java) &&
                !Serializable::class.java.isAssignableFrom(OrderType::class.java)
            ) {
                throw UnsupportedOperationException(OrderType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val orderType = savedStateHandle.get<OrderType>("orderType")
                ?: throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("cardResult")) {
                throw IllegalArgumentException("Required argument \"cardResult\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(CardResult::class.java) &&
                !Serializable::class.java.isAssignableFrom(CardResult::class.java)
            ) {
                throw UnsupportedOperationException(CardResult::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val cardResult = savedStateHandle.get<CardResult>("cardResult")
                ?: throw IllegalArgumentException("Argument \"cardResult\" is marked as non-null but was passed a null value")

            val ticketConfig: TicketConfig?
            if (savedStateHandle.contains("ticketConfig")) {
                if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) ||
                    Serializable::class.java.isAssignableFrom(TicketConfig::class.java)
                ) {
                    ticketConfig = savedStateHandle.get<TicketConfig>("ticketConfig")
                } else {
                    throw UnsupportedOperationException(
                        TicketConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                ticketConfig = null
            }

            return CardConfigFragmentArgs(orderType, cardResult, isRenew, ticketConfig)
        }
    }
}
