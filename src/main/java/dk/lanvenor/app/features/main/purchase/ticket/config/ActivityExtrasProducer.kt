/*
 * Returns the producer's creation extras, or the host activity's default extras when there is no
 * producer or it returns null; requireActivity throws if the fragment is detached.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
