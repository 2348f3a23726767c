/*
 * Returns the fragment's host activity's default view-model factory on each call; the fragment
 * must be attached.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class TicketSuggestionPickerShardFactoryProvider12(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
