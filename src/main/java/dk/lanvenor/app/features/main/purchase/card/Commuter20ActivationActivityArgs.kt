/*
 * Holds the ticket argument for Commuter20ActivationActivity and rebuilds it from a Bundle.
 * fromBundle checks, in order, that the "ticket" key exists, that Ticket is Parcelable or
 * Serializable, and that the stored value is not null. It throws at the first check that fails.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.Ticket
import java.io.Serializable

data class Commuter20ActivationActivityArgs(
    val ticket: Ticket,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): Commuter20ActivationActivityArgs {
            // Sets the class loader so the bundle can restore the Ticket class when it reads the
            // value.
            bundle.classLoader = Commuter20ActivationActivityArgs::class.java.classLoader
            if (!bundle.containsKey("ticket")) {
                throw IllegalArgumentException("Required argument \"ticket\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Ticket::class.java) && !Serializable::class.java.isAssignableFrom(Ticket::class.java)) {
                throw UnsupportedOperationException(Ticket::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Casting to Ticket? lets a stored null reach the explicit null check below, which
            // gives a clear message instead of a cast failure.
            val ticket = bundle.get("ticket") as Ticket?
            if (ticket == null) {
                throw IllegalArgumentException("Argument \"ticket\" is marked as non-null but was passed a null value.")
            }
            return Commuter20ActivationActivityArgs(ticket)
        }
    }
}
