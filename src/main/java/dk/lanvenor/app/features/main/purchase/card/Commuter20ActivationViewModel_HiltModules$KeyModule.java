/*
 * Dagger module that enters the Commuter20ActivationViewModel class key into the map Hilt reads as
 * its view-model key set.
 */
package dk.lanvenor.app.features.main.purchase.card;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class Commuter20ActivationViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(Commuter20ActivationViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // Only the key's presence matters; the value is always true.
    return true;
  }
}
