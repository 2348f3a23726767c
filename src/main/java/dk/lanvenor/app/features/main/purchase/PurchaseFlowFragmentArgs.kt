/*
 * Carries three optional navigation arguments for the purchase flow (a deep link Uri, a Ticket to
 * renew and a TicketConfig) and converts them to and from a Bundle. toBundle writes each value
 * under its property name, as a Parcelable when its class implements Parcelable and otherwise as a
 * Serializable. fromBundle reads the same keys back, so the two methods must agree on "deeplink",
 * "renew" and "ticketConfig" for a round trip to restore the values. A key missing from the bundle
 * comes back as null, matching the constructor defaults.
 */
package dk.lanvenor.app.features.main.purchase

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketConfig
import java.io.Serializable

public data class PurchaseFlowFragmentArgs(
  public val deeplink: Uri? = null,
  public val renew: Ticket? = null,
  public val ticketConfig: TicketConfig? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is made on the declared class, not on the value, so a null deeplink is still
    // written under its key as an explicit null; Uri is Parcelable on Android, so the first branch
    // is taken.
    if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putParcelable("deeplink", this.deeplink as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
      result.putSerializable("deeplink", this.deeplink as Serializable?)
    }
    // If Ticket implemented neither interface, no "renew" key would be written, and fromBundle
    // would then return null for it.
    if (Parcelable::class.java.isAssignableFrom(Ticket::class.java)) {
      result.putParcelable("renew", this.renew as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Ticket::class.java)) {
      result.putSerializable("renew", this.renew as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
      result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
      result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PurchaseFlowFragmentArgs {
      // The class loader must be set before any read so that this app's own Parcelable classes can
      // be unmarshalled.
      bundle.classLoader = PurchaseFlowFragmentArgs::class.java.classLoader
      val __deeplink : Uri?
      if (bundle.containsKey("deeplink")) {
        // If a key is present but its type implements neither interface, an
        // UnsupportedOperationException is thrown instead of returning null; a present key holding
        // null yields null.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
            Serializable::class.java.isAssignableFrom(Uri::class.java)) {
          __deeplink = bundle.get("deeplink") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __deeplink = null
      }
      val __renew : Ticket?
      if (bundle.containsKey("renew")) {
        if (Parcelable::class.java.isAssignableFrom(Ticket::class.java) ||
            Serializable::class.java.isAssignableFrom(Ticket::class.java)) {
          __renew = bundle.get("renew") as Ticket?
        } else {
          throw UnsupportedOperationException(Ticket::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __renew = null
      }
      val __ticketConfig : TicketConfig?
      if (bundle.containsKey("ticketConfig")) {
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java) ||
            Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          __ticketConfig = bundle.get("ticketConfig") as TicketConfig?
        } else {
          throw UnsupportedOperationException(TicketConfig::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __ticketConfig = null
      }
      // The values are passed by position, in the declaration order deeplink, renew, ticketConfig.
      return PurchaseFlowFragmentArgs(__deeplink, __renew, __ticketConfig)
    }
  }
}
