/*
 * Rebuilds MoreTicketsFlowFragmentArgs from a Bundle. It reads the optional keys "deeplink",
 * "renew" and "ticketConfig" independently, and any key that is missing leaves its field null. For
 * example, a bundle holding only "renew" gives args of null, that ticket, and null. Before
 * casting, each value's class is checked at runtime to be Parcelable or Serializable, and an
 * UnsupportedOperationException is thrown if it is neither.
 */
package dk.lanvenor.app.features.main.othertickets

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketConfig
import java.io.Serializable

data class MoreTicketsFlowFragmentArgs(val deeplink: Uri?,
                                       val renew: Ticket?,
                                       val ticketConfig: TicketConfig?) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MoreTicketsFlowFragmentArgs {
      // Uses this class's loader so the Bundle can unmarshal the app's own Ticket and TicketConfig
      // types.
      bundle.classLoader = MoreTicketsFlowFragmentArgs::class.java.classLoader
      var deeplink : Uri? = null
      if (bundle.containsKey("deeplink")) {
        // Uri implements Parcelable, so this check passes and the value is read. The same test for
        // Ticket and TicketConfig depends on how those types are declared.
        val isParcelable = Parcelable::class.java.isAssignableFrom(Uri::class.java)
        val isSerializable = Serializable::class.java.isAssignableFrom(Uri::class.java)
        if (isParcelable || isSerializable) {
          // A key that is present but mapped to null still yields null, exactly like a missing
          // key.
          deeplink = bundle.get("deeplink") as Uri?
        } else {
          throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      }

      var renew: Ticket? = null
      if (bundle.containsKey("renew")) {
        val isParcelable = Parcelable::class.java.isAssignableFrom(Ticket::class.java)
        val isSerializable = Serializable::class.java.isAssignableFrom(Ticket::class.java)
        if (isParcelable || isSerializable) {
          renew = bundle.get("renew") as Ticket?
        } else {
          throw UnsupportedOperationException(Ticket::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      }

      var ticketConfig: TicketConfig? = null
      if (bundle.containsKey("ticketConfig")) {
        val isParcelable = Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)
        val isSerializable = Serializable::class.java.isAssignableFrom(TicketConfig::class.java)
        if (isParcelable || isSerializable) {
          ticketConfig = bundle.get("ticketConfig") as TicketConfig?
        } else {
          throw UnsupportedOperationException(TicketConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      }

      // Fields are passed in declaration order, so deeplink, renew and ticketConfig line up with
      // the constructor.
      return MoreTicketsFlowFragmentArgs(deeplink, renew, ticketConfig)
    }
  }
}
