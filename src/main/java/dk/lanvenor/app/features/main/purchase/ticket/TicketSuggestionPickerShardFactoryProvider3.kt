/*
 * Function object yielding the host activity's default view-model factory, read anew on every
 * invocation.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class TicketSuggestionPickerShardFactoryProvider3(
	private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
