/*
 * Carries the optional ticket config into the bicycle config screen and reads it back. toBundle
 * writes it under the key ticketConfig, and the two companion readers turn either a Bundle or a
 * SavedStateHandle back into this class, giving null when the key is absent.
 */
package dk.lanvenor.app.features.main.purchase.bicycle

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.TicketConfig
import java.io.Serializable

data class BicycleConfigFragmentArgs(
    val ticketConfig: TicketConfig?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, the same order the readers accept, and a type
        // that is neither leaves the bundle empty.
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
            result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
            result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BicycleConfigFragmentArgs {
            // Points the bundle at this class's loader so the stored object can be unparcelled as
            // an app type.
            bundle.classLoader = BicycleConfigFragmentArgs::class.java.classLoader
            val __ticketConfig : TicketConfig?
            if (bundle.containsKey("ticketConfig")) {
                // The check depends only on the TicketConfig class, not on the value, so a present
                // key holding null still passes and yields null.
                if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) ||
                    Serializable::class.java.isAssignableFrom(TicketConfig::class.java)
                ) {
                    __ticketConfig = bundle.get("ticketConfig") as TicketConfig?
                } else {
                    throw UnsupportedOperationException(
                        TicketConfig::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __ticketConfig = null
            }
            return BicycleConfigFragmentArgs(__ticketConfig)
        }

        /**
         * Reads the same key as fromBundle but sets no class loader; the bicycle config view model
         * builds its args through this path.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BicycleConfigFragmentArgs {
            val __ticketConfig : TicketConfig?
            if (savedStateHandle.contains("ticketConfig")) {
                if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) ||
                    Serializable::class.java.isAssignableFrom(TicketConfig::class.java)
                ) {
                    __ticketConfig = savedStateHandle.get<TicketConfig?>("ticketConfig")
                } else {
                    throw UnsupportedOperationException(
                        TicketConfig::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                __ticketConfig = null
            }
            return BicycleConfigFragmentArgs(__ticketConfig)
        }
    }
}
