/*
 * Builds the navigation action that opens the passenger option dialog, carrying a product option,
 * its type, a maximum passenger count and an order type. Both the outer constructor and the inner
 * class are private, so the companion factory is the only way to create the action. The arguments
 * getter packs the four values into a Bundle under fixed keys. For each type it picks parcelable
 * or serializable storage by reflection. Equals and hashCode compare all four values, so two
 * actions with the same arguments count as equal.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.config

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptionType
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptions
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

abstract class SpecialTicketConfigFragmentDirections private constructor() {
  private class ActionShowPassengerOptionDialog(
    private val productOption: ProductOptions,
    private val productOptionType: ProductOptionType,
    private val maximumPassengerCount: Int,
    private val orderType: OrderType
  ) : NavDirections {
    /**
     * Resource id of the navigation action; the navigation controller resolves it against the
     * graph and passes the Bundle below to the destination.
     */
    public override val actionId: Int = R.id.action_show_passengerOptionDialog

    /**
     * A new Bundle is built on every read, and the key strings must match the argument names the
     * destination reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test is on the declared class, not on the runtime value, so for each type the same
        // branch is taken on every call.
        if (Parcelable::class.java.isAssignableFrom(ProductOptions::class.java)) {
          result.putParcelable("productOption", this.productOption as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductOptions::class.java)) {
          result.putSerializable("productOption", this.productOption as Serializable)
        } else {
          // The exception is raised when the getter runs, not when the action is created, and only
          // if the type is neither Parcelable nor Serializable.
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

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ActionShowPassengerOptionDialog) {
        return false
      }
      if (this.productOption != other.productOption) {
        return false
      }
      if (this.productOptionType != other.productOptionType) {
        return false
      }
      if (this.maximumPassengerCount != other.maximumPassengerCount) {
        return false
      }
      if (this.orderType != other.orderType) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      // Combines the four hashes as ((a*31+b)*31+c)*31+d, with Int wrap-around; an Int hashes to
      // itself, so a count of 3 contributes exactly 3.
      var result = productOption.hashCode()
      result = 31 * result + productOptionType.hashCode()
      result = 31 * result + maximumPassengerCount.hashCode()
      result = 31 * result + orderType.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionShowPassengerOptionDialog(productOption=$productOption, productOptionType=$productOptionType, maximumPassengerCount=$maximumPassengerCount, orderType=$orderType)"
  }

  public companion object {
    public fun actionShowPassengerOptionDialog(
      productOption: ProductOptions,
      productOptionType: ProductOptionType,
      maximumPassengerCount: Int,
      orderType: OrderType
    ): NavDirections = ActionShowPassengerOptionDialog(productOption, productOptionType,
        maximumPassengerCount, orderType)
  }
}
