/*
 * Returns the host activity's view-model store, so view models found through it live at activity
 * scope.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FastConfigShardStoreProvider(
	private val fragment: Fragment
) : () -> ViewModelStore {
	override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
