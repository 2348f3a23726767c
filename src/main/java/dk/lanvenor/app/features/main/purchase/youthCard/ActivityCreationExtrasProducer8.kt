/*
 * Produces creation extras from the given producer, or from the host activity's defaults when the
 * producer is absent or returns null.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityCreationExtrasProducer8(
  private val extrasProducer: Function0<CreationExtras>?,
  private val fragment: Fragment
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // Calling this on a detached fragment throws, because requireActivity needs an attached host.
    extrasProducer?.invoke()?.let { return it }
    return fragment.requireActivity().defaultViewModelCreationExtras
  }
}
