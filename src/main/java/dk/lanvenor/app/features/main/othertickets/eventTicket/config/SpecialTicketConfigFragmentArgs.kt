/*
 * Navigation arguments for the special ticket configuration screen, converted to and from a Bundle
 * under the keys "specialTicketProduct" and "ticketConfig". toBundle picks putParcelable or
 * putSerializable by checking at runtime which interface each model class implements, and
 * fromBundle reads the values back after the same check. The product is required and must be
 * non-null; the ticket config is optional and defaults to null.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.config

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import java.io.Serializable

data class SpecialTicketConfigFragmentArgs(
    public val specialTicketProduct: SpecialTicketProduct,
    public val ticketConfig: TicketConfig? = null
) : NavArgs {
    @Suppress("CHECKRESULT")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable; if TicketConfig implements neither, the key
        // is simply left out.
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
            result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
            result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(SpecialTicketProduct::class.java)) {
            result.putParcelable("specialTicketProduct", this.specialTicketProduct as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpecialTicketProduct::class.java)) {
            result.putSerializable("specialTicketProduct",
                    this.specialTicketProduct as Serializable)
        } else {
            // Unlike the optional config, the required product cannot be omitted, so an
            // unsupported type throws.
            throw UnsupportedOperationException(SpecialTicketProduct::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SpecialTicketConfigFragmentArgs {
            // Lets the bundle load the app's own Parcelable classes when it unmarshals the values.
            bundle.setClassLoader(SpecialTicketConfigFragmentArgs::class.java.classLoader)
            val __ticketConfig : TicketConfig?
            if (bundle.containsKey("ticketConfig")) {
                if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) ||
                        Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                    // An absent key leaves the config null, while a present key with an
                    // unsupported type throws below.
                    __ticketConfig = bundle.get("ticketConfig") as TicketConfig?
                } else {
                    throw UnsupportedOperationException(TicketConfig::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __ticketConfig = null
            }
            // Missing key is an error because the argument has no default.
            if (!bundle.containsKey("specialTicketProduct")) {
                throw IllegalArgumentException("Required argument \"specialTicketProduct\" is missing and does not have an android:defaultValue")
            }
            val __specialTicketProduct : SpecialTicketProduct?
            if (Parcelable::class.java.isAssignableFrom(SpecialTicketProduct::class.java) ||
                    Serializable::class.java.isAssignableFrom(SpecialTicketProduct::class.java)) {
                __specialTicketProduct =
                        bundle.get("specialTicketProduct") as SpecialTicketProduct?
            } else {
                throw UnsupportedOperationException(SpecialTicketProduct::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected as well.
            if (__specialTicketProduct == null) {
                throw IllegalArgumentException("Argument \"specialTicketProduct\" is marked as non-null but was passed a null value.")
            }
            return SpecialTicketConfigFragmentArgs(__specialTicketProduct, __ticketConfig)
        }
    }
}
