/*
 * Gives access to the activity-level view-model store, which outlives the single fragment that
 * asks for it.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreProducer4(
  private val fragment: Fragment
) : Function0<ViewModelStore> {
  override fun invoke() = fragment.requireActivity().viewModelStore
}
