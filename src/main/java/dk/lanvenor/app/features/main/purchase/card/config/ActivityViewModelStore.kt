/*
 * Resolves the host activity's ViewModelStore at call time, so it should be invoked only while the
 * fragment is attached.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
