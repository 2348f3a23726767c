/*
 * Holds the four navigation arguments for the ticket configuration screen and rebuilds them from
 * either a Bundle or a SavedStateHandle. Both factory methods read the keys in the same order
 * (orderType, journeyResult, ticketConfig, isValidFromNow). Both apply the same defaults for
 * absent keys. Both throw when journeyResult is missing or a non-nullable value is stored as null.
 * The equals, hashCode and toString overrides cover all four properties, so two argument sets with
 * equal values compare and hash alike.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.TicketConfig
import java.io.Serializable

/**
 * Only journeyResult has no default. When their keys are absent, orderType falls back to
 * OrderType.TICKET, ticketConfig to null and isValidFromNow to true.
 */
class TicketConfigFragmentArgs(
  val journeyResult: JourneyResult,
  val orderType: OrderType,
  val ticketConfig: TicketConfig?,
  val isValidFromNow: Boolean
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TicketConfigFragmentArgs) return false
    if (journeyResult != other.journeyResult) return false
    if (orderType != other.orderType) return false
    if (ticketConfig != other.ticketConfig) return false
    if (isValidFromNow != other.isValidFromNow) return false
    return true
  }

  /**
   * Folds each field in with the multiply-by-31 scheme so that hashing agrees with equals. A null
   * ticketConfig contributes 0 through Kotlin's nullable hashCode, so no null check is needed.
   */
  override fun hashCode(): Int {
    var result = journeyResult.hashCode()
    result = 31 * result + orderType.hashCode()
    result = 31 * result + ticketConfig.hashCode()
    result = 31 * result + isValidFromNow.hashCode()
    return result
  }

  override fun toString(): String {
    return "TicketConfigFragmentArgs(journeyResult=$journeyResult, orderType=$orderType, ticketConfig=$ticketConfig, isValidFromNow=$isValidFromNow)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TicketConfigFragmentArgs {
      // Sets the class loader before any read so that Parcelable values of app classes can be
      // unparcelled. Without it, the bundle may use a loader that cannot find those classes.
      bundle.setClassLoader(TicketConfigFragmentArgs::class.java.classLoader)
      val __orderType : OrderType?
      if (bundle.containsKey("orderType")) {
        // This runtime check only rejects types that a Bundle cannot hold. Enums are Serializable,
        // so for OrderType this branch reads the value.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          __orderType = bundle.get("orderType") as OrderType?
        } else {
          throw UnsupportedOperationException(OrderType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, not replaced by the default. Only an
        // absent key selects OrderType.TICKET.
        if (__orderType == null) {
          throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value.")
        }
      } else {
        __orderType = OrderType.TICKET
      }
      val __journeyResult : JourneyResult?
      if (bundle.containsKey("journeyResult")) {
        if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java) ||
            Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
          __journeyResult = bundle.get("journeyResult") as JourneyResult?
        } else {
          throw UnsupportedOperationException(JourneyResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__journeyResult == null) {
          throw IllegalArgumentException("Argument \"journeyResult\" is marked as non-null but was passed a null value.")
        }
      } else {
        // journeyResult is the one required argument, so its absence fails here and no object is
        // built.
        throw IllegalArgumentException("Required argument \"journeyResult\" is missing and does not have an android:defaultValue")
      }
      val __ticketConfig : TicketConfig?
      if (bundle.containsKey("ticketConfig")) {
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          __ticketConfig = bundle.get("ticketConfig") as TicketConfig?
        } else {
          throw UnsupportedOperationException(TicketConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // ticketConfig is nullable, so a stored null is accepted as is and an absent key also
        // yields null.
        __ticketConfig = null
      }
      val __isValidFromNow : Boolean
      if (bundle.containsKey("isValidFromNow")) {
        // A present key is read with getBoolean. Only an absent key yields the true default.
        __isValidFromNow = bundle.getBoolean("isValidFromNow")
      } else {
        __isValidFromNow = true
      }
      // Values are read with orderType first, but the constructor takes journeyResult first, so
      // they are passed in constructor order.
      return TicketConfigFragmentArgs(__journeyResult, __orderType, __ticketConfig, __isValidFromNow)
    }

    @SuppressWarnings("unchecked")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TicketConfigFragmentArgs {
      val __orderType : OrderType?
      if (savedStateHandle.contains("orderType")) {
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          __orderType = savedStateHandle.get("orderType")
        } else {
          throw UnsupportedOperationException(OrderType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__orderType == null) {
          throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value")
        }
      } else {
        __orderType = OrderType.TICKET
      }
      val __journeyResult : JourneyResult?
      if (savedStateHandle.contains("journeyResult")) {
        if (Parcelable::class.java.isAssignableFrom(JourneyResult::class.java) ||
            Serializable::class.java.isAssignableFrom(JourneyResult::class.java)) {
          __journeyResult = savedStateHandle.get("journeyResult")
        } else {
          throw UnsupportedOperationException(JourneyResult::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__journeyResult == null) {
          throw IllegalArgumentException("Argument \"journeyResult\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"journeyResult\" is missing and does not have an android:defaultValue")
      }
      val __ticketConfig : TicketConfig?
      if (savedStateHandle.contains("ticketConfig")) {
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          __ticketConfig = savedStateHandle.get("ticketConfig")
        } else {
          throw UnsupportedOperationException(TicketConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __ticketConfig = null
      }
      val __isValidFromNow : Boolean?
      if (savedStateHandle.contains("isValidFromNow")) {
        __isValidFromNow = savedStateHandle["isValidFromNow"]
        // SavedStateHandle can hold null under a boolean key. A present null is therefore rejected
        // here rather than falling back to true.
        if (__isValidFromNow == null) {
          throw IllegalArgumentException("Argument \"isValidFromNow\" of type boolean does not support null values")
        }
      } else {
        __isValidFromNow = true
      }
      // The null checks above let the nullable locals smart-cast to the constructor's non-null
      // parameters.
      return TicketConfigFragmentArgs(__journeyResult, __orderType, __ticketConfig, __isValidFromNow)
    }
  }
}
