/*
 * Builds the navigation actions that lead out of the my-tickets flow. Each companion factory
 * returns a NavDirections that pairs an action id with an argument Bundle. The single-ticket
 * action carries order and ticket strings plus an animation flag. The commuter activation action
 * carries a whole Ticket object, and the card subscription action carries no arguments. A fresh
 * Bundle is built each time arguments is read.
 */
package dk.lanvenor.app.features.main.myTickets

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lanvenor.app.core.domain.model.Ticket
import dk.rejsekort.rejsebillet.R
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class MyTicketsFlowFragmentDirections private constructor() {
    private data class ShowSingleTicket(
        val order: String?,
        val ticket: String?,
        val showPurchaseAnim: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.show_singleTicket

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Null order or ticket values are stored as null under their keys, and the key
                // names must match the argument names the destination reads.
                result.putString("order", this.order)
                result.putString("ticket", this.ticket)
                result.putBoolean("showPurchaseAnim", this.showPurchaseAnim)
                return result
            }
    }

    private data class ShowCommuter20ActivationActivity(
        val ticket: Ticket
    ) : NavDirections {
        override val actionId: Int = R.id.show_commuter20ActivationActivity

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable. If Ticket implements neither, the
                // exception is thrown only when navigation reads the arguments, not when the
                // directions object is created.
                if (Parcelable::class.java.isAssignableFrom(Ticket::class.java)) {
                    result.putParcelable("ticket", this.ticket as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Ticket::class.java)) {
                    result.putSerializable("ticket", this.ticket as Serializable)
                } else {
                    throw UnsupportedOperationException(Ticket::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun showSingleTicket(
            order: String?,
            ticket: String?,
            showPurchaseAnim: Boolean
        ): NavDirections = ShowSingleTicket(order, ticket, showPurchaseAnim)

        fun showCommuter20ActivationActivity(ticket: Ticket): NavDirections =
                ShowCommuter20ActivationActivity(ticket)

        fun showCardSubscriptionActivity(): NavDirections =
                ActionOnlyNavDirections(R.id.show_cardSubscriptionActivity)
    }
}
