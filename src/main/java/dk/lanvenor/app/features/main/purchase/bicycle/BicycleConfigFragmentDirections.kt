/*
 * Builds the navigation request that opens the passenger option dialog from the bicycle config
 * screen. The public factory wraps a product option, its type, a passenger limit and an order type
 * in a private NavDirections object. Each object argument is stored as Parcelable when its class
 * allows, else as Serializable, else reading arguments throws, so all three classes must meet one
 * of the two. Equality and hashing use all four values.
 */
package dk.lanvenor.app.features.main.purchase.bicycle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptionType
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptions
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

abstract class BicycleConfigFragmentDirections() {

    companion object {
        /**
         * All four parameters are non-null, so whenever reading arguments succeeds every key is
         * present in the bundle.
         */
        fun actionShowPassengerOptionDialog(
            productOption: ProductOptions,
            productOptionType: ProductOptionType,
            maximumPassengerCount: Int,
            orderType: OrderType
        ): NavDirections = ActionShowPassengerOptionDialog(
            productOption,
            productOptionType,
            maximumPassengerCount,
            orderType
        )
    }

    private class ActionShowPassengerOptionDialog(
        private val productOption: ProductOptions,
        private val productOptionType: ProductOptionType,
        private val maximumPassengerCount: Int,
        private val orderType: OrderType
    ) : NavDirections {
        override val actionId: Int = R.id.action_show_passengerOptionDialog

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The checks run in a fixed order, product option first, so when more than one
                // class fails only the first failure is reported.
                if (Parcelable::class.java.isAssignableFrom(ProductOptions::class.java)) {
                    result.putParcelable("productOption", this.productOption as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductOptions::class.java)) {
                    result.putSerializable("productOption", this.productOption as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ProductOptions::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(ProductOptionType::class.java)) {
                    result.putParcelable("productOptionType", this.productOptionType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductOptionType::class.java)) {
                    result.putSerializable("productOptionType", this.productOptionType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ProductOptionType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The passenger limit is passed as a plain int with no range check; zero or
                // negative values go through as given.
                result.putInt("maximumPassengerCount", this.maximumPassengerCount)
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                    result.putParcelable("orderType", this.orderType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    result.putSerializable("orderType", this.orderType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        OrderType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        /**
         * Two requests are equal only when all four values are equal, regardless of object
         * identity.
         */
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
         * Example: field hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810, and equal
         * requests hash alike because both methods use the same four values.
         */
        override fun hashCode(): Int {
            var result = productOption.hashCode()
            result = 31 * result + productOptionType.hashCode()
            result = 31 * result + maximumPassengerCount.hashCode()
            result = 31 * result + orderType.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionShowPassengerOptionDialog(productOption=$productOption, productOptionType=$productOptionType, maximumPassengerCount=$maximumPassengerCount, orderType=$orderType)"
        }
    }
}
