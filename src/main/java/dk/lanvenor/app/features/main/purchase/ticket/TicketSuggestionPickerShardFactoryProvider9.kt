/*
 * Returns the host activity's default view-model provider factory; calling it on a detached
 * fragment throws.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class TicketSuggestionPickerShardFactoryProvider9(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
