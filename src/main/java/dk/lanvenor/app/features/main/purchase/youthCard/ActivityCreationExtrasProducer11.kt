/*
 * Supplies view-model creation extras, using the caller's producer when it yields a value and
 * otherwise the host activity's defaults.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityCreationExtrasProducer11(
  private val extrasProducer: Function0<CreationExtras>?,
  private val fragment: Fragment
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // A null producer or a null result falls through to the activity, and requireActivity throws
    // if the fragment is detached.
    extrasProducer?.invoke()?.let { return it }
    return fragment.requireActivity().defaultViewModelCreationExtras
  }
}
