/*
 * Supplies the host activity's default ViewModel factory to a fragment on demand.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws if the fragment is not attached when this is invoked.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
