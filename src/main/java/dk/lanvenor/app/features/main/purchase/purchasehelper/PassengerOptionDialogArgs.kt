/*
 * Rebuilds the four required arguments of a passenger-option dialog from either a navigation
 * Bundle or a SavedStateHandle. Both factories read the same keys in the same order:
 * productOption, productOptionType, maximumPassengerCount, orderType. Each stops at the first
 * problem by throwing, so a returned instance has every field set and non-null. Object-typed
 * arguments must be Parcelable or Serializable classes, which enums satisfy, while the integer
 * count is read through an integer accessor instead.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.OrderType
import java.io.Serializable

/**
 * Implements NavArgs so it can serve as the argument type of a navigation destination; as a data
 * class, two instances are equal when all four fields match.
 */
data class PassengerOptionDialogArgs(
  val productOption: ProductOptions,
  val productOptionType: ProductOptionType,
  val maximumPassengerCount: Int,
  val orderType: OrderType
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PassengerOptionDialogArgs {
      // Sets this class's loader before any read, so Parcelable or Serializable values whose
      // classes belong to the app can be unmarshalled when the bundle is first accessed.
      bundle.setClassLoader(PassengerOptionDialogArgs::class.java.classLoader)
      val __productOption : ProductOptions?
      if (bundle.containsKey("productOption")) {
        // Checks the declared class rather than the stored value, so the result is the same on
        // every call; enums pass through Serializable. A class meeting neither condition throws
        // UnsupportedOperationException before the bundle is read.
        if (Parcelable::class.java.isAssignableFrom(ProductOptions::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductOptions::class.java)) {
          // The cast accepts null, but a stored value of some other type would throw
          // ClassCastException here rather than an IllegalArgumentException.
          __productOption = bundle.get("productOption") as ProductOptions?
        } else {
          throw UnsupportedOperationException(ProductOptions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but mapped to null is rejected separately from a missing key, so
        // the two messages tell these cases apart.
        if (__productOption == null) {
          throw IllegalArgumentException("Argument \"productOption\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productOption\" is missing and does not have an android:defaultValue")
      }
      val __productOptionType : ProductOptionType?
      if (bundle.containsKey("productOptionType")) {
        if (Parcelable::class.java.isAssignableFrom(ProductOptionType::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductOptionType::class.java)) {
          __productOptionType = bundle.get("productOptionType") as ProductOptionType?
        } else {
          throw UnsupportedOperationException(ProductOptionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__productOptionType == null) {
          throw IllegalArgumentException("Argument \"productOptionType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productOptionType\" is missing and does not have an android:defaultValue")
      }
      val __maximumPassengerCount : Int
      // Presence is checked first because getInt returns 0 for an absent key; without this check a
      // missing count would silently become a maximum of 0 passengers.
      if (bundle.containsKey("maximumPassengerCount")) {
        __maximumPassengerCount = bundle.getInt("maximumPassengerCount")
      } else {
        throw IllegalArgumentException("Required argument \"maximumPassengerCount\" is missing and does not have an android:defaultValue")
      }
      val __orderType : OrderType?
      if (bundle.containsKey("orderType")) {
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          __orderType = bundle.get("orderType") as OrderType?
        } else {
          throw UnsupportedOperationException(OrderType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__orderType == null) {
          throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue")
      }
      // Each nullable local reaches here only after its null branch threw, so Kotlin smart-casts
      // them to the non-null constructor parameters.
      return PassengerOptionDialogArgs(__productOption, __productOptionType, __maximumPassengerCount,
          __orderType)
    }

    /**
     * Applies the same validation as fromBundle to values held in a SavedStateHandle. No class
     * loader step is taken here, and the null-value messages differ only by lacking the trailing
     * period.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PassengerOptionDialogArgs {
      val __productOption : ProductOptions?
      if (savedStateHandle.contains("productOption")) {
        if (Parcelable::class.java.isAssignableFrom(ProductOptions::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductOptions::class.java)) {
          __productOption = savedStateHandle.get<ProductOptions?>("productOption")
        } else {
          throw UnsupportedOperationException(ProductOptions::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__productOption == null) {
          throw IllegalArgumentException("Argument \"productOption\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productOption\" is missing and does not have an android:defaultValue")
      }
      val __productOptionType : ProductOptionType?
      if (savedStateHandle.contains("productOptionType")) {
        if (Parcelable::class.java.isAssignableFrom(ProductOptionType::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductOptionType::class.java)) {
          __productOptionType = savedStateHandle.get<ProductOptionType?>("productOptionType")
        } else {
          throw UnsupportedOperationException(ProductOptionType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__productOptionType == null) {
          throw IllegalArgumentException("Argument \"productOptionType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productOptionType\" is missing and does not have an android:defaultValue")
      }
      // Declared Int? because SavedStateHandle.get returns a boxed value that may be null, unlike
      // Bundle.getInt. A stored null is therefore rejected explicitly instead of defaulting to 0.
      val __maximumPassengerCount : Int?
      if (savedStateHandle.contains("maximumPassengerCount")) {
        __maximumPassengerCount = savedStateHandle.get<Int?>("maximumPassengerCount")
        if (__maximumPassengerCount == null) {
          throw IllegalArgumentException("Argument \"maximumPassengerCount\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"maximumPassengerCount\" is missing and does not have an android:defaultValue")
      }
      val __orderType : OrderType?
      if (savedStateHandle.contains("orderType")) {
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          __orderType = savedStateHandle.get<OrderType?>("orderType")
        } else {
          throw UnsupportedOperationException(OrderType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__orderType == null) {
          throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderType\" is missing and does not have an android:defaultValue")
      }
      // For example, a handle holding all four keys with maximumPassengerCount 4 yields an
      // instance carrying 4. If orderType is absent instead, the call throws at the last check,
      // after the first three values were already read.
      return PassengerOptionDialogArgs(__productOption, __productOptionType,
          __maximumPassengerCount, __orderType)
    }
  }
}
