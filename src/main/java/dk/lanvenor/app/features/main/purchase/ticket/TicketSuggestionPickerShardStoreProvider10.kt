/*
 * Supplies the view-model store of the fragment's host activity; the fragment must be attached
 * when invoked.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class TicketSuggestionPickerShardStoreProvider10(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
