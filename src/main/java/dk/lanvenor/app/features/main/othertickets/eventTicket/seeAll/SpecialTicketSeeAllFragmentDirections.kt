/*
 * Builds the navigation action that carries a chosen special ticket product, and optionally a
 * ticket config, from the see-all screen to the ticket config screen. The companion factory wraps
 * both values in a private NavDirections data class. Each time its arguments getter is read, it
 * packs them into a fresh Bundle under the keys "ticketConfig" and "specialTicketProduct".
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.seeAll

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

@Suppress("UNUSED")
public abstract class SpecialTicketSeeAllFragmentDirections {
  public companion object {
    /**
     * ticketConfig defaults to null, so callers that only pick a product can leave it out.
     */
    public fun actionSpecialTicketSeeAllFragmentToSpecialTicketConfigFragment(
      specialTicketProduct: SpecialTicketProduct,
      ticketConfig: TicketConfig? = null,
    ): NavDirections = ActionSpecialTicketSeeAllFragmentToSpecialTicketConfigFragment(
        specialTicketProduct = specialTicketProduct,
        ticketConfig = ticketConfig
    )
  }

  private data class ActionSpecialTicketSeeAllFragmentToSpecialTicketConfigFragment(
    public val specialTicketProduct: SpecialTicketProduct,
    public val ticketConfig: TicketConfig?,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_specialTicketSeeAllFragment_to_specialTicketConfigFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch is chosen by the declared type, not by the value. A null ticketConfig is
        // still stored under its key when a branch matches, and nothing is stored if TicketConfig
        // implements neither interface.
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(SpecialTicketProduct::class.java)) {
          result.putParcelable("specialTicketProduct", this.specialTicketProduct as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SpecialTicketProduct::class.java)) {
          result.putSerializable("specialTicketProduct", this.specialTicketProduct as Serializable)
        } else {
          // Unlike ticketConfig, the product argument is required, so a product type with neither
          // interface fails here when the arguments are read.
          throw UnsupportedOperationException(SpecialTicketProduct::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
