/*
 * Packages the arguments for the three navigation actions that leave the commuter type screen:
 * card suggestion picker, user info and card config. Callers use the companion factories, which
 * wrap the values in private data classes implementing NavDirections, and the navigation component
 * then reads actionId and the arguments Bundle. Each Bundle is rebuilt on every read of arguments.
 * Each object value goes in with putParcelable or putSerializable, chosen by checking at runtime
 * which interface its declared class implements. Required object arguments throw when neither
 * interface fits, while nullable or defaulted ones are simply left out in that case.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.rejsekort.rejsebillet.R
import java.io.Serializable
import java.time.LocalDate

/**
 * The private constructor and abstract modifier mean no instance is ever made, so the companion
 * object is the only entry point.
 */
abstract class CommuterTypeFragmentDirections private constructor() {
  /**
   * Holds the route search input for the card suggestion picker. Only srcLocation, dstLocation and
   * terms are required, so a caller passing just those three gets type TICKET and every other
   * value null.
   */
  private data class ActionCommuterTypeFragmentToCardSuggestionPickerFragment(
    private val srcLocation: TransitLocation,
    private val dstLocation: TransitLocation,
    private val terms: SearchTerms,
    private val type: OrderType = OrderType.TICKET,
    private val startDate: LocalDate? = null,
    private val endDate: LocalDate? = null,
    private val validZonesOnRenew: IntArray? = null,
    private val ticketConfig: TicketConfig? = null
  ) : NavDirections {
    /**
     * Fixed per class, so every instance of this direction targets the same action whatever its
     * arguments.
     */
    override val actionId: Int =
        R.id.action_commuterTypeFragment_to_cardSuggestionPickerFragment

    /**
     * Built anew from the constructor values on each access, so a caller may change the returned
     * Bundle without affecting later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the declared class TransitLocation, not on the runtime object, so every
        // srcLocation takes the same branch. Parcelable wins if a type implements both.
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putParcelable("srcLocation", this.srcLocation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putSerializable("srcLocation", this.srcLocation as Serializable)
        } else {
          // A required argument with no supported way into a Bundle makes the arguments getter
          // throw rather than silently dropping the value.
          throw UnsupportedOperationException(TransitLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putParcelable("dstLocation", this.dstLocation as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransitLocation::class.java)) {
          result.putSerializable("dstLocation", this.dstLocation as Serializable)
        } else {
          throw UnsupportedOperationException(TransitLocation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(SearchTerms::class.java)) {
          result.putParcelable("terms", this.terms as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SearchTerms::class.java)) {
          result.putSerializable("terms", this.terms as Serializable)
        } else {
          throw UnsupportedOperationException(SearchTerms::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the three required values, type has no throwing branch: if OrderType implemented
        // neither interface, the value would be left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        }
        // java.time.LocalDate implements Serializable but not Parcelable, so startDate and the
        // endDate below take the putSerializable branch. A null date is still stored, as a null
        // value under its key.
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
          result.putParcelable("startDate", this.startDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          result.putSerializable("startDate", this.startDate as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(LocalDate::class.java)) {
          result.putParcelable("endDate", this.endDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LocalDate::class.java)) {
          result.putSerializable("endDate", this.endDate as Serializable?)
        }
        // The zone array is put directly, null included, because IntArray has its own Bundle
        // method and needs no interface check.
        result.putIntArray("validZonesOnRenew", this.validZonesOnRenew)
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        return result
      }
  }

  /**
   * Carries the chosen card and order type to the user info step. isRenew defaults to false and
   * ticketConfig to null.
   */
  private data class ActionCommuterTypeFragmentToUserInfoCommuterFragment(
    private val cardResult: CardResult,
    private val orderType: OrderType,
    private val isRenew: Boolean = false,
    private val ticketConfig: TicketConfig? = null
  ) : NavDirections {
    /**
     * Fixed per class, so every instance of this direction targets the same action whatever its
     * arguments.
     */
    override val actionId: Int = R.id.action_commuterTypeFragment_to_userInfoCommuterFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
          result.putParcelable("cardResult", this.cardResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
          result.putSerializable("cardResult", this.cardResult as Serializable)
        } else {
          throw UnsupportedOperationException(CardResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putParcelable("orderType", this.orderType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          result.putSerializable("orderType", this.orderType as Serializable)
        } else {
          throw UnsupportedOperationException(OrderType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A primitive Boolean goes in with putBoolean, so the key is always present, holding false
        // unless the caller asked for renewal.
        result.putBoolean("isRenew", this.isRenew)
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        return result
      }
  }

  /**
   * Holds the same four values as the user info direction, but with orderType before cardResult.
   * The factory follows this order, so positional callers must not swap the two.
   */
  private data class ActionCommuterTypeFragmentToCardConfig(
    private val orderType: OrderType,
    private val cardResult: CardResult,
    private val isRenew: Boolean = false,
    private val ticketConfig: TicketConfig? = null
  ) : NavDirections {
    /**
     * Fixed per class, so every instance of this direction targets the same action whatever its
     * arguments.
     */
    override val actionId: Int = R.id.action_commuterTypeFragment_to_cardConfig

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Values are written in constructor order. This has no effect on the resulting Bundle,
        // since each key is written once.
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
        result.putBoolean("isRenew", this.isRenew)
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        return result
      }
  }

  /**
   * The factories return the NavDirections interface, so callers never see the private classes and
   * can build directions only through these functions.
   */
  companion object {
    /**
     * Example: passing only two locations and terms gives a Bundle holding type TICKET. startDate,
     * endDate and validZonesOnRenew are present with null values. ticketConfig is also stored as
     * null, provided TicketConfig implements Parcelable or Serializable.
     */
    fun actionCommuterTypeFragmentToCardSuggestionPickerFragment(
      srcLocation: TransitLocation,
      dstLocation: TransitLocation,
      terms: SearchTerms,
      type: OrderType = OrderType.TICKET,
      startDate: LocalDate? = null,
      endDate: LocalDate? = null,
      validZonesOnRenew: IntArray? = null,
      ticketConfig: TicketConfig? = null
    ): NavDirections =
        ActionCommuterTypeFragmentToCardSuggestionPickerFragment(srcLocation, dstLocation, terms,
        type, startDate, endDate, validZonesOnRenew, ticketConfig)

    /**
     * The argument order is orderType then cardResult, the reverse of the user info factory below.
     */
    fun actionCommuterTypeFragmentToCardConfig(
      orderType: OrderType,
      cardResult: CardResult,
      isRenew: Boolean = false,
      ticketConfig: TicketConfig? = null
    ): NavDirections = ActionCommuterTypeFragmentToCardConfig(orderType, cardResult, isRenew,
        ticketConfig)

    /**
     * Named arguments keep cardResult and orderType apart here, since the card config factory
     * above takes the same first two parameters in the opposite order.
     */
    fun actionCommuterTypeFragmentToUserInfoCommuterFragment(
      cardResult: CardResult,
      orderType: OrderType,
      isRenew: Boolean = false,
      ticketConfig: TicketConfig? = null
    ): NavDirections =
        ActionCommuterTypeFragmentToUserInfoCommuterFragment(cardResult, orderType, isRenew,
        ticketConfig)
  }
}
