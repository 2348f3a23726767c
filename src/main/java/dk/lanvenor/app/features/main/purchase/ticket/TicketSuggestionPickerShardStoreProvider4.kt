/*
 * Yields the host activity's view-model store on each call, scoping view models to the activity.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class TicketSuggestionPickerShardStoreProvider4(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
