/*
 * Fetches the host activity's view-model store each time it is invoked; the fragment must be
 * attached.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreProducer7(
  private val fragment: Fragment
) : Function0<ViewModelStore> {
  override fun invoke() = fragment.requireActivity().viewModelStore
}
