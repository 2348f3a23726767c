package dk.lanvenor.app.features.main.purchase.fastpurchase

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The producer is optional. requireActivity() is reached only on fallback and throws if the
 * fragment is detached.
 */
class ActivityExtrasProducer3(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's default extras when no producer yields any
        extrasProducer?.invoke()?.let { return it }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
