/*
 * Turns the receipt screen's order argument into a bundle and reads it back from a saved state
 * handle, both under the same "order" key.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.Order
import java.io.Serializable

/**
 * The order the receipt screen shows, stored in the intent extras under "order".
 */
data class PurchaseDetailActivityArgs(
    val order: Order
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so an Order that implements both Parcelable and Serializable
        // is stored with putParcelable. An Order that implements neither makes toBundle throw
        // instead of returning a bundle.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
            result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
            result.putSerializable("order", this.order as Serializable)
        } else {
            throw UnsupportedOperationException(Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        /**
         * Reads the order from the activity's extras as the view model's saved state holds them.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PurchaseDetailActivityArgs {
            // A missing key and a key mapped to null fail with different messages, so a caller can
            // tell an absent extra from an explicit null.
            if (!savedStateHandle.contains("order")) {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            val order = savedStateHandle.get<Order>("order")
                ?: throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value")
            return PurchaseDetailActivityArgs(order)
        }
    }
}
