package dk.lanvenor.app

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

/**
 * The global actions of nav_graph_landing, one for each bottom tab. Only the companion factories
 * create directions; the constructor is private, so this class is never instantiated.
 */
abstract class NavGraphLandingDirections private constructor() {
    private data class ActionShowMoreTicketsFlowFragment(
        private val ticket: Ticket?,
        private val ticketConfig: TicketConfig?
    ) : NavDirections {
        override val actionId: Int = R.id.action_show_moreTicketsFlowFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The ticket to buy again travels under "renew", the key MoreTicketsFlowFragmentArgs
                // reads, as LandingFragment's own "renew" start argument does.
                if (Parcelable::class.java.isAssignableFrom(Ticket::class.java)) {
                    result.putParcelable("renew", this.ticket as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Ticket::class.java)) {
                    result.putSerializable("renew", this.ticket as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                    result.putParcelable("ticketConfig", this.ticketConfig as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(TicketConfig::class.java)) {
                    result.putSerializable("ticketConfig", this.ticketConfig as Serializable?)
                }
                return result
            }
    }

    companion object {
        public fun actionShowPurchase(): NavDirections =
            ActionOnlyNavDirections(R.id.action_show_purchase)

        /**
         * Without arguments the tab opens on its menu; with a ticket it starts buying that ticket
         * again.
         */
        public fun actionShowMoreTicketsFlowFragment(
            ticket: Ticket? = null,
            ticketConfig: TicketConfig? = null
        ): NavDirections = ActionShowMoreTicketsFlowFragment(ticket, ticketConfig)

        public fun actionShowMyTickets(): NavDirections =
            ActionOnlyNavDirections(R.id.action_show_myTickets)
    }
}
