/*
 * Returns creation extras from the optional producer first and uses the host activity's default
 * extras only when none come back.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityCreationExtrasProducer2(
  private val extrasProducer: Function0<CreationExtras>?,
  private val fragment: Fragment
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras {
    // requireActivity below throws IllegalStateException unless the fragment is attached, so call
    // this only while it is attached.
    extrasProducer?.invoke()?.let { return it }
    return fragment.requireActivity().defaultViewModelCreationExtras
  }
}
