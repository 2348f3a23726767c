/*
 * Returns the host activity's view-model store, letting fragments share activity-scoped view
 * models.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class TicketSuggestionPickerShardStoreProvider1(
	private val fragment: Fragment
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
