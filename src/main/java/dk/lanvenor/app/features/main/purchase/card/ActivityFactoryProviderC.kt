/*
 * Returns the host activity's default ViewModel factory on each call; requireActivity throws if
 * the fragment is detached.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProviderC(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override operator fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
