/*
 * Hands back the view-model store owned by the fragment's host activity; invoking it before
 * attachment throws.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class TicketSuggestionPickerShardStoreProvider7(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
