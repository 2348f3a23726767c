/*
 * Carries one OrderType navigation argument between a Bundle and a typed object. toBundle writes
 * it under the "orderType" key, and fromBundle reads it back from that same key. When the key is
 * absent, fromBundle falls back to OrderType.NONE. Equality, hashing and the string form depend
 * only on orderType.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import dk.lanvenor.app.core.domain.model.OrderType

import java.io.Serializable

class FindTicketFragmentArgs(
    val orderType: OrderType,
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. If neither check matches, the bundle is returned empty, and fromBundle would
        // then give NONE.
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            bundle.putParcelable("orderType", this.orderType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            bundle.putSerializable("orderType", this.orderType as Serializable)
        }
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as FindTicketFragmentArgs

        return orderType == other.orderType
    }

    override fun hashCode(): Int {
        return orderType.hashCode()
    }

    override fun toString(): String {
        return "FindTicketFragmentArgs(orderType=$orderType)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FindTicketFragmentArgs {
            // Sets the class loader so that the stored value can be unmarshalled with this class's
            // loader.
            bundle.classLoader = FindTicketFragmentArgs::class.java.classLoader
            // A missing key yields NONE. A key that is present but holds null throws
            // IllegalArgumentException instead.
            val __orderType: OrderType = if (bundle.containsKey("orderType")) {
                if (Parcelable::class.java.isAssignableFrom(
                        OrderType::class.java,
                    ) || Serializable::class.java.isAssignableFrom(OrderType::class.java)
                ) {
                    bundle.get("orderType") as OrderType?
                        ?: throw IllegalArgumentException("Argument \"orderType\" is marked as non-null but was passed a null value.")
                } else {
                    // Reached only when the key is present but OrderType is neither Parcelable nor
                    // Serializable.
                    throw UnsupportedOperationException(OrderType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                OrderType.NONE
            }
            return FindTicketFragmentArgs(__orderType)
        }
    }
}
