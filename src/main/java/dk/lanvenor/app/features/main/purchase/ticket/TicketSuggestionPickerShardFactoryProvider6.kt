/*
 * Supplies the default factory of the activity hosting the fragment, so view models are created at
 * activity scope.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class TicketSuggestionPickerShardFactoryProvider6(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
