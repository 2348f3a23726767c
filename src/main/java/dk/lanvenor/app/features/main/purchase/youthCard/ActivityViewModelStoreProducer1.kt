/*
 * Hands out the host activity's view-model store, so fragments share view models scoped to the
 * activity.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreProducer1(
  private val fragment: Fragment
) : Function0<ViewModelStore> {
  override fun invoke() = fragment.requireActivity().viewModelStore
}
