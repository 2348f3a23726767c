package dk.lanvenor.app.features.main.purchase.fastpurchase

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Uses the host activity's default factory; requireActivity() throws if the fragment is detached.
 */
class ActivityFactoryProducer4(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
