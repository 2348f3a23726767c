/*
 * Describes the single navigation action from the card configuration screen to the passenger
 * option dialog. The outer class cannot be instantiated, and callers get the action only through
 * the companion factory. That factory returns it as a plain NavDirections, so the concrete class
 * stays private. Navigation reads actionId to choose the action and arguments to get the Bundle
 * handed to the destination.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptionType
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptions
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

abstract class CardConfigFragmentDirections private constructor() {
    /**
     * Holds the four values as given; none is checked here, so maximumPassengerCount can be any
     * Int, including zero or a negative number.
     */
    private class ActionShowPassengerOptionDialog(
        private val productOption: ProductOptions,
        private val productOptionType: ProductOptionType,
        private val maximumPassengerCount: Int,
        private val orderType: OrderType
    ) : NavDirections {
        override val actionId: Int = R.id.action_show_passengerOptionDialog


        /**
         * A new Bundle is built on every read of arguments, so changing a returned bundle does not
         * change the action. Each object value goes in as Parcelable if its class implements
         * Parcelable, otherwise as Serializable, otherwise the getter throws
         * UnsupportedOperationException. These checks depend only on the declared classes, so
         * every read takes the same branch.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ProductOptions::class.java)) {
                    result.putParcelable("productOption", this.productOption as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductOptions::class.java)) {
                    result.putSerializable("productOption", this.productOption as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ProductOptions::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (Parcelable::class.java.isAssignableFrom(ProductOptionType::class.java)) {
                    result.putParcelable("productOptionType", this.productOptionType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ProductOptionType::class.java)) {
                    result.putSerializable(
                        "productOptionType",
                        this.productOptionType as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(
                        ProductOptionType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // The count is a primitive Int, so it needs no interface check and is always
                // written.
                result.putInt("maximumPassengerCount", this.maximumPassengerCount)
                if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                    result.putParcelable("orderType", this.orderType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                    result.putSerializable("orderType", this.orderType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        OrderType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        /**
         * Covers all four values, so two actions built from equal arguments compare equal even
         * though they are distinct objects.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionShowPassengerOptionDialog) return false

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

        /**
         * Mixes the fields in declaration order with multiplier 31. Int.hashCode is the value
         * itself, so a count of 4 adds 4 in the third step before the final multiply by 31.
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

    companion object {
        /**
         * This is the only way to build the action; the caller passes the returned NavDirections
         * on to navigation.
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
}
