/*
 * Supplies the host activity's ViewModelStore to the fragment, so view models share activity
 * scope; requireActivity throws when detached.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SpecialTicketConfigShardSpecialActivityViewModels1(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
