/*
 * Holds this screen's four navigation arguments and converts them to and from a Bundle under the
 * keys "cardResult", "orderType", "isRenew" and "ticketConfig". For each object argument,
 * `toBundle` picks Parcelable or Serializable storage by checking at runtime which interface the
 * type implements, preferring Parcelable when both match. `fromBundle` reads the same keys back.
 * It defaults `isRenew` to false and `ticketConfig` to null when absent, and it throws when
 * `cardResult` or `orderType` is missing or null. Both methods must keep the same keys for a round
 * trip to reproduce the object.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.TicketConfig
import java.io.Serializable

data class UserInfoCommuterFragmentArgs(
  val cardResult: CardResult,
  val orderType: OrderType,
  val isRenew: Boolean,
  val ticketConfig: TicketConfig? = null
) : NavArgs {
  /**
   * The casts below are each guarded by an `isAssignableFrom` check, so the cast warning is
   * suppressed.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isRenew", this.isRenew)
    // If TicketConfig implements neither interface, nothing is written for "ticketConfig" and no
    // exception is thrown, unlike `cardResult` and `orderType` below. A null `ticketConfig` is
    // stored as a null value under its key.
    if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
      result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
      result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(CardResult::class.java)) {
      result.putParcelable("cardResult", this.cardResult as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
      result.putSerializable("cardResult", this.cardResult as Serializable)
    } else {
      // Thrown when CardResult implements neither Parcelable nor Serializable, so the Bundle is
      // never returned partly filled.
      throw UnsupportedOperationException(CardResult::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
      result.putParcelable("orderType", this.orderType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
      result.putSerializable("orderType", this.orderType as Serializable)
    } else {
      throw UnsupportedOperationException(OrderType::class.java.getName() +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserInfoCommuterFragmentArgs {
      // The class loader is set so that Parcelable and Serializable argument classes can be
      // unmarshalled from the Bundle.
      bundle.setClassLoader(UserInfoCommuterFragmentArgs::class.java.getClassLoader())
      val __cardResult : CardResult?
      val __orderType : OrderType?
      val __isRenew : Boolean
      // A Bundle without "isRenew" yields false. For example, a Bundle holding only "cardResult"
      // and "orderType" produces isRenew = false and ticketConfig = null.
      __isRenew = if (bundle.containsKey("isRenew")) {
        bundle.getBoolean("isRenew")
      } else {
        false
      }
      val __ticketConfig : TicketConfig?
      __ticketConfig = if (bundle.containsKey("ticketConfig")) {
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) || Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          // A key present with a null value yields null here, which is allowed because
          // `ticketConfig` is nullable.
          bundle.get("ticketConfig") as TicketConfig?
        } else {
          throw UnsupportedOperationException(TicketConfig::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        null
      }
      if (bundle.containsKey("cardResult")) {
        if (Parcelable::class.java.isAssignableFrom(CardResult::class.java) || Serializable::class.java.isAssignableFrom(CardResult::class.java)) {
          __cardResult = bundle.get("cardResult") as CardResult?
          if (__cardResult == null) {
            throw IllegalArgumentException("Argument \"cardResult\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(CardResult::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key has no default, so the caller must always supply "cardResult".
        throw IllegalArgumentException("Required argument \"cardResult\" is missing and does not have an android:defaultValue")
      }
      if (bundle.containsKey("orderType")) {
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) || Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          __orderType = bundle.get("orderType") as OrderType?
          if (__orderType == null) {
            throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(OrderType::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // As with "cardResult", a missing "orderType" is an error rather than a default.
        throw IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue")
      }
      // The values go into the constructor in its declared order: cardResult, orderType, isRenew,
      // ticketConfig.
      return UserInfoCommuterFragmentArgs(__cardResult, __orderType, __isRenew, __ticketConfig)
    }
  }
}
