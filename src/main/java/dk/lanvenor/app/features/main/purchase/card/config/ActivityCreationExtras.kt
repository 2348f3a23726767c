/*
 * Returns ViewModel creation extras from the optional producer, or else the host activity's
 * defaults; requireActivity throws when the fragment is unattached.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
