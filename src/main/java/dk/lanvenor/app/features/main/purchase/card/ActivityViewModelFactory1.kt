/*
 * Yields the host activity's default ViewModelProvider.Factory at each call; requireActivity
 * throws if the fragment is not attached.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory1(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    @Suppress("DEPRECATION")
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
