/*
 * Supplies CreationExtras for a ViewModel: the producer's result, or, when the producer or its
 * result is null, the host activity's defaults.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtras3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    @Suppress("DEPRECATION")
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
