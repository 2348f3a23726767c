/*
 * Returns the host activity's ViewModelStore, so view models outlive this fragment's own store.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer4(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
