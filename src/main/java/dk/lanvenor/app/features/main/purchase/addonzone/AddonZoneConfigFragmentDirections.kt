/*
 * Describes one navigation from the add-on zone screen, which opens the passenger option dialog.
 * The companion factory is the only way to build the private action class, which pairs a fixed
 * action ID with a Bundle of four arguments. That Bundle is rebuilt on every read of arguments,
 * and each object value goes in as Parcelable or Serializable depending on its class. equals and
 * hashCode cover all four values, so two requests with the same values compare equal.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptionType
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptions
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

/**
 * Holds only the companion factory and the private action class, and is never instantiated.
 */
abstract class AddonZoneConfigFragmentDirections {

    private class ActionShowPassengerOptionDialog(
        private val productOption: ProductOptions,
        private val productOptionType: ProductOptionType,
        private val maximumPassengerCount: Int,
        private val orderType: OrderType,
    ) : NavDirections {
        /**
         * The NavController resolves this resource ID to the passenger option dialog destination.
         */
        override val actionId: Int = R.id.action_show_passengerOptionDialog

        /**
         * Every value here is required. A type that is neither Parcelable nor Serializable
         * therefore throws instead of being skipped. The keys are the names the receiving
         * destination reads its arguments by, so renaming a key on one side alone loses that
         * argument.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProductOptions::class.java)) {
                    result.putParcelable("productOption",
                        this.productOption as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductOptions::class.java)) {
                    result.putSerializable("productOption",
                        this.productOption as Serializable)
                } else {
                    throw UnsupportedOperationException(ProductOptions::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(ProductOptionType::class.java)) {
                    result.putParcelable("productOptionType",
                        this.productOptionType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductOptionType::class.java)) {
                    result.putSerializable("productOptionType",
                        this.productOptionType as Serializable)
                } else {
                    throw UnsupportedOperationException(ProductOptionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // No range check is made here, so 0 or a negative count is passed on unchanged.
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
            if (other !is ActionShowPassengerOptionDialog) return false
            if (productOption != other.productOption) return false
            if (productOptionType != other.productOptionType) return false
            if (maximumPassengerCount != other.maximumPassengerCount) return false
            if (orderType != other.orderType) return false
            return true
        }

        /**
         * Combines all four fields with the 31 multiplier in declaration order, matching the
         * fields that equals compares.
         */
        override fun hashCode(): Int {
            var result = productOption.hashCode()
            result = 31 * result + productOptionType.hashCode()
            result = 31 * result + maximumPassengerCount
            result = 31 * result + orderType.hashCode()
            return result
        }

        override fun toString(): String =
                "ActionShowPassengerOptionDialog(productOption=$productOption, productOptionType=$productOptionType, maximumPassengerCount=$maximumPassengerCount, orderType=$orderType)"
    }

    companion object {
        /**
         * Returns the action as NavDirections so callers depend only on actionId and arguments.
         * The result is meant to be passed to NavController.navigate.
         */
        fun actionShowPassengerOptionDialog(
            productOption: ProductOptions,
            productOptionType: ProductOptionType,
            maximumPassengerCount: Int,
            orderType: OrderType,
        ): NavDirections = ActionShowPassengerOptionDialog(productOption,
            productOptionType, maximumPassengerCount, orderType)
    }
}
