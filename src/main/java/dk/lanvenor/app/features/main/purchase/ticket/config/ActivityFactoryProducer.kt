/*
 * Returns the host activity's default view model factory at call time; requireActivity throws when
 * the fragment is detached.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
