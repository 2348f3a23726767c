/*
 * Adds PassengerOptionDialogViewModel to Hilt's ViewModel key set as a boolean map entry. The
 * entry is keyed lazily by class name, so the ViewModel can be looked up as a binding.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class PassengerOptionDialogViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(PassengerOptionDialogViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
