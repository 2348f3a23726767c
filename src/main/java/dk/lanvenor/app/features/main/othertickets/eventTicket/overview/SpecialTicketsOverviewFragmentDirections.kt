/*
 * Builds navigation actions leading away from the special tickets overview: one that carries no
 * arguments, and one that packs a product and an optional ticket config into a Bundle. The private
 * constructor stops instantiation, so callers use the companion functions, which return plain
 * NavDirections.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.rejsekort.rejsebillet.R

abstract class SpecialTicketsOverviewFragmentDirections private constructor() {
  private data class ActionSpecialTicketsOverviewFragmentToSpecialTicketConfigFragment(
    public val specialTicketProduct: SpecialTicketProduct,
    public val ticketConfig: TicketConfig? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_specialTicketsOverviewFragment_to_specialTicketConfigFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The type is checked at runtime to choose between Parcelable and Serializable; if
        // TicketConfig is neither, the key is left out of the Bundle without an error, because the
        // config is optional.
        if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
          result.putSerializable("ticketConfig", this.ticketConfig as java.io.Serializable?)
        }
        // The product is required, so if its type is neither Parcelable nor Serializable, reading
        // the arguments throws instead of dropping the key.
        if (Parcelable::class.java.isAssignableFrom(SpecialTicketProduct::class.java)) {
          result.putParcelable("specialTicketProduct", this.specialTicketProduct as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SpecialTicketProduct::class.java)) {
          result.putSerializable("specialTicketProduct", this.specialTicketProduct as
              java.io.Serializable)
        } else {
          throw UnsupportedOperationException(SpecialTicketProduct::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionSpecialTicketsOverviewFragmentToSpecialTicketSeeAllFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_specialTicketsOverviewFragment_to_specialTicketSeeAllFragment)

    public
        /**
         * The config defaults to null; when TicketConfig is Parcelable or Serializable, the Bundle
         * then holds null under the ticketConfig key.
         */
        fun actionSpecialTicketsOverviewFragmentToSpecialTicketConfigFragment(specialTicketProduct: SpecialTicketProduct,
        config: TicketConfig? = null): NavDirections =
        ActionSpecialTicketsOverviewFragmentToSpecialTicketConfigFragment(specialTicketProduct,
        config)
  }
}
