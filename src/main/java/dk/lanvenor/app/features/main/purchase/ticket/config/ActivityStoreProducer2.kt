/*
 * Hands out the activity's view model store, so view models are shared at activity scope.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreProducer2(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
