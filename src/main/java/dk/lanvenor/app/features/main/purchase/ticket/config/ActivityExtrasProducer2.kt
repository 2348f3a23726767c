/*
 * Gives the producer's creation extras when it exists and returns non-null, else the host
 * activity's defaults; requireActivity throws for a detached fragment.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
