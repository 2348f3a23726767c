/*
 * Supplies view-model creation extras for a fragment: the given producer's result when present,
 * otherwise the host activity's default extras.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class FastConfigShardExtrasProvider(
	private val extrasProducer: (() -> CreationExtras)?,
	private val fragment: Fragment
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
	}
}
