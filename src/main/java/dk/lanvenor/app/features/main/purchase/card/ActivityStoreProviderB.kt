/*
 * Hands out the host activity's ViewModelStore, so ViewModels resolved through it are scoped to
 * the activity.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProviderB(private val fragment: Fragment) : () -> ViewModelStore {
    override operator fun invoke() = fragment.requireActivity().viewModelStore
}
