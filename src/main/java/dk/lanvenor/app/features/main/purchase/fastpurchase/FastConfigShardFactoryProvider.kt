/*
 * Returns the host activity's default view-model factory; requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FastConfigShardFactoryProvider(
	private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
	override fun invoke(): ViewModelProvider.Factory =
		fragment.requireActivity().defaultViewModelProviderFactory
}
