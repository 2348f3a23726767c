/*
 * Returns the host activity's ViewModelStore, so ViewModels fetched through it live in the
 * activity's scope rather than the fragment's.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
