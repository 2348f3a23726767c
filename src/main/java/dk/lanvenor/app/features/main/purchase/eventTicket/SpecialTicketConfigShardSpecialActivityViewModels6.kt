/*
 * Returns the factory the host activity uses by default, so view models requested here are created
 * as the activity would; requireActivity throws when detached.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SpecialTicketConfigShardSpecialActivityViewModels6(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
