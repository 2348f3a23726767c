/*
 * Returns the host activity's default ViewModel factory, read on each call; throws if no activity
 * is attached.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
