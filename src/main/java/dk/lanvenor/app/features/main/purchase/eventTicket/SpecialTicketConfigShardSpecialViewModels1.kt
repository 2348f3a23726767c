/*
 * Owner producer returning the captured fragment itself, making the fragment the view model scope.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import androidx.fragment.app.Fragment

class SpecialTicketConfigShardSpecialViewModels1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
