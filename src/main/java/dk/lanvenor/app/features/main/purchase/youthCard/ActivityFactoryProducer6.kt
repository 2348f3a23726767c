/*
 * Looks up the default view-model factory on the fragment's host activity each time it is invoked,
 * rather than holding one.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityFactoryProducer6(
  private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
