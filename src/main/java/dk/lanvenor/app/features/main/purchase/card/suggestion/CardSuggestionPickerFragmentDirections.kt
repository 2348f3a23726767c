/*
 * Builds the navigation actions that lead from the card suggestion picker to two screens: the
 * commuter user-info screen and the card configuration screen. Callers use the two companion
 * functions. Each returns a private value class that implements NavDirections, and the navigation
 * component reads actionId and arguments from it. Each arguments getter packs the four values into
 * a new Bundle under fixed string keys. It picks putParcelable or putSerializable by checking at
 * run time which interface the declared model class implements. The outer class cannot be
 * instantiated and keeps no state.
 */
package dk.lanvenor.app.features.main.purchase.card.suggestion

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

class CardSuggestionPickerFragmentDirections private constructor() {
  /**
   * Holds the values for the user-info action. Equality over all four fields means two actions
   * built from the same values compare equal.
   */
  private data class ActionCardSuggestionPickerFragmentToUserInfoCommuterFragment(
    public val cardResult: CardResult,
    public val orderType: OrderType,
    public val isRenew: Boolean = false,
    public val ticketConfig: TicketConfig? = null
  ) : NavDirections {
    /**
     * Id of this action in the navigation graph; the navigation controller resolves the
     * destination from it.
     */
    public override val actionId: Int =
        R.id.action_cardSuggestionPickerFragment_to_userInfoCommuterFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        // A new Bundle is built on every read of arguments.
        val result = Bundle()
        result.putBoolean("isRenew", this.isRenew)
        // ticketConfig is nullable, so it is cast to a nullable type and stored even when null. If
        // TicketConfig implements neither interface, the key is simply left out instead of
        // throwing.
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        // cardResult is required: if CardResult implements neither Parcelable nor Serializable,
        // reading arguments throws UnsupportedOperationException. Parcelable is tested first, so a
        // class implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
          result.putParcelable("cardResult", this.cardResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
          result.putSerializable("cardResult", this.cardResult as Serializable)
        } else {
          throw UnsupportedOperationException(CardResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The same rule applies to orderType. An enum OrderType takes the Serializable branch,
        // because every Java enum implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("orderType", this.orderType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("orderType", this.orderType as Serializable)
        } else {
          throw UnsupportedOperationException(OrderType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionCardSuggestionPickerFragmentToUserInfoCommuterFragment) return false
      if (this.cardResult != other.cardResult) return false
      if (this.orderType != other.orderType) return false
      if (this.isRenew != other.isRenew) return false
      if (this.ticketConfig != other.ticketConfig) return false
      return true
    }

    /**
     * Fields are folded in the same order that equals compares them. With field hashes a, b, c and
     * d, the result is ((a*31+b)*31+c)*31+d, wrapping on Int overflow. A null ticketConfig adds 0.
     */
    public override fun hashCode(): Int {
      var result = cardResult.hashCode()
      result = 31 * result + orderType.hashCode()
      result = 31 * result + isRenew.hashCode()
      result = 31 * result + (ticketConfig?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionCardSuggestionPickerFragmentToUserInfoCommuterFragment(cardResult=${cardResult}, orderType=${orderType}, isRenew=${isRenew}, ticketConfig=${ticketConfig})"
  }

  /**
   * Carries the same four values as the user-info action, but orderType comes first in the
   * constructor, equals, hashCode and toString. The bundle keys are the same.
   */
  private data class ActionCardSuggestionPickerFragmentToCardConfigFragment(
    public val orderType: OrderType,
    public val cardResult: CardResult,
    public val isRenew: Boolean = false,
    public val ticketConfig: TicketConfig? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_cardSuggestionPickerFragment_to_cardConfigFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // orderType is written before cardResult here. When both types are unsupported, the
        // exception names OrderType rather than CardResult.
        result.putBoolean("isRenew", this.isRenew)
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("orderType", this.orderType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("orderType", this.orderType as Serializable)
        } else {
          throw UnsupportedOperationException(OrderType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
          result.putParcelable("cardResult", this.cardResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
          result.putSerializable("cardResult", this.cardResult as Serializable)
        } else {
          throw UnsupportedOperationException(CardResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As in the other action, an unsupported TicketConfig type leaves the ticketConfig key out
        // without an error.
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionCardSuggestionPickerFragmentToCardConfigFragment) return false
      if (this.orderType != other.orderType) return false
      if (this.cardResult != other.cardResult) return false
      if (this.isRenew != other.isRenew) return false
      if (this.ticketConfig != other.ticketConfig) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = orderType.hashCode()
      result = 31 * result + cardResult.hashCode()
      result = 31 * result + isRenew.hashCode()
      result = 31 * result + (ticketConfig?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String =
        "ActionCardSuggestionPickerFragmentToCardConfigFragment(orderType=${orderType}, cardResult=${cardResult}, isRenew=${isRenew}, ticketConfig=${ticketConfig})"
  }

  /**
   * The return type is NavDirections, so the private classes stay hidden from callers. isRenew
   * defaults to false and ticketConfig to null.
   */
  public companion object {
    public fun actionCardSuggestionPickerFragmentToUserInfoCommuterFragment(
      cardResult: CardResult,
      orderType: OrderType,
      isRenew: Boolean = false,
      ticketConfig: TicketConfig? = null
    ): NavDirections =
        ActionCardSuggestionPickerFragmentToUserInfoCommuterFragment(cardResult, orderType, isRenew,
        ticketConfig)

    /**
     * This function takes orderType before cardResult, the reverse of the user-info function.
     * Callers passing arguments by position must follow each signature.
     */
    public fun actionCardSuggestionPickerFragmentToCardConfigFragment(
      orderType: OrderType,
      cardResult: CardResult,
      isRenew: Boolean = false,
      ticketConfig: TicketConfig? = null
    ): NavDirections =
        ActionCardSuggestionPickerFragmentToCardConfigFragment(orderType, cardResult, isRenew,
        ticketConfig)
  }
}
