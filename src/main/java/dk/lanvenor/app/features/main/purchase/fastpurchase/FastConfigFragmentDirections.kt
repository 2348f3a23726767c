/*
 * Builds the navigation actions that leave the fast purchase configuration screen for a scrollable
 * date-time picker or a passenger option dialog. Callers use only the two companion factory
 * functions. These wrap their arguments in private NavDirections classes, and the navigation
 * library then reads actionId and arguments from the returned object. The argument Bundle is built
 * anew on every read of arguments, with each value stored under a key spelled like its parameter
 * name. Equality and hashing are by value, so two actions with the same arguments compare equal.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptionType
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptions
import dk.rejsekort.rejsebillet.R
import java.io.Serializable
import java.time.OffsetDateTime

/**
 * Because the class is abstract and its constructor is private, no instance of it can be made, and
 * it serves only as a holder for its companion.
 */
abstract class FastConfigFragmentDirections private constructor() {
  public companion object {
    /**
     * Returns the picker action; the values are copied into a Bundle only when its arguments
     * property is read.
     */
    public fun actionShowScrollableDateTimePicker(
      presalePeriod: Int,
      isFastPurchase: Boolean,
      initTime: OffsetDateTime,
      isDepartureSelected: Boolean,
    ): NavDirections = ActionShowScrollableDateTimePicker(presalePeriod, isFastPurchase, initTime,
        isDepartureSelected)

    /**
     * Returns the passenger dialog action; the Int limit is stored as given, with no range check
     * here.
     */
    public fun actionShowPassengerOptionDialog(
      productOption: ProductOptions,
      productOptionType: ProductOptionType,
      maximumPassengerCount: Int,
      orderType: OrderType,
    ): NavDirections = ActionShowPassengerOptionDialog(productOption, productOptionType,
        maximumPassengerCount, orderType)
  }

  private class ActionShowScrollableDateTimePicker(
    public val presalePeriod: Int,
    public val isFastPurchase: Boolean,
    public val initTime: OffsetDateTime,
    public val isDepartureSelected: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_scrollableDateTimePicker

    /**
     * The key strings are what the destination reads back, so they must stay in step with its
     * argument names.
     */
    override val arguments: Bundle
      get() {
      val result = Bundle()
      result.putInt("presalePeriod", this.presalePeriod)
      result.putBoolean("isFastPurchase", this.isFastPurchase)
      // OffsetDateTime implements Serializable but not Parcelable, so this chain takes the
      // putSerializable branch; the exception branch is reached only for a type that implements
      // neither.
      if (Parcelable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
        result.putParcelable("initTime", this.initTime as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OffsetDateTime::class.java)) {
        result.putSerializable("initTime", this.initTime as Serializable)
      } else {
        throw UnsupportedOperationException(OffsetDateTime::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("isDepartureSelected", this.isDepartureSelected)
      return result
    }

    /**
     * Compares all four arguments, so two actions created with the same values are equal even
     * though they are separate objects; an object of any other class never is.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionShowScrollableDateTimePicker

      if (presalePeriod != other.presalePeriod) return false
      if (isFastPurchase != other.isFastPurchase) return false
      if (initTime != other.initTime) return false
      if (isDepartureSelected != other.isDepartureSelected) return false

      return true
    }

    /**
     * Combines the fields with the usual multiplier of 31; for example presalePeriod 2 and
     * isFastPurchase true give 31 * 2 + 1231 = 1293 before the last two fields are mixed in.
     */
    override fun hashCode(): Int {
      var result = presalePeriod
      result = 31 * result + isFastPurchase.hashCode()
      result = 31 * result + initTime.hashCode()
      result = 31 * result + isDepartureSelected.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionShowScrollableDateTimePicker(presalePeriod=$presalePeriod, isFastPurchase=$isFastPurchase, initTime=$initTime, isDepartureSelected=$isDepartureSelected)"
  }

  private class ActionShowPassengerOptionDialog(
    public val productOption: ProductOptions,
    public val productOptionType: ProductOptionType,
    public val maximumPassengerCount: Int,
    public val orderType: OrderType,
  ) : NavDirections {
    override val actionId: Int = R.id.action_show_passengerOptionDialog

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // Each of the three object arguments goes through the same check: Parcelable first, then
      // Serializable, then the exception. The check is on the declared class, so a type that
      // implements neither makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(ProductOptions::class.java)) {
        result.putParcelable("productOption", this.productOption as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProductOptions::class.java)) {
        result.putSerializable("productOption", this.productOption as Serializable)
      } else {
        throw UnsupportedOperationException(ProductOptions::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(ProductOptionType::class.java)) {
        result.putParcelable("productOptionType", this.productOptionType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProductOptionType::class.java)) {
        result.putSerializable("productOptionType", this.productOptionType as Serializable)
      } else {
        throw UnsupportedOperationException(ProductOptionType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The Int passes straight through, so a zero or negative limit reaches the dialog unchanged.
      result.putInt("maximumPassengerCount", this.maximumPassengerCount)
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

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionShowPassengerOptionDialog

      if (productOption != other.productOption) return false
      if (productOptionType != other.productOptionType) return false
      if (maximumPassengerCount != other.maximumPassengerCount) return false
      if (orderType != other.orderType) return false

      return true
    }

    /**
     * Uses the same four fields as equals, so equal actions get equal hash codes.
     */
    override fun hashCode(): Int {
      var result = productOption.hashCode()
      result = 31 * result + productOptionType.hashCode()
      result = 31 * result + maximumPassengerCount.hashCode()
      result = 31 * result + orderType.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionShowPassengerOptionDialog(productOption=$productOption, productOptionType=$productOptionType, maximumPassengerCount=$maximumPassengerCount, orderType=$orderType)"
  }
}
