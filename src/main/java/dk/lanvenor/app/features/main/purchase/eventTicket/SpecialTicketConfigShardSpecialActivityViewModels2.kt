/*
 * Supplies CreationExtras for activity-scoped view models, preferring the optional producer over
 * the host activity's defaults.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class SpecialTicketConfigShardSpecialActivityViewModels2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // A missing producer and a null result both fall back to activity defaults.
        if (extras != null) {
            return extras
        }
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
