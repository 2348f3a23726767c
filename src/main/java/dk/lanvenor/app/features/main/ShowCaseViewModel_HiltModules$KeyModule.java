/*
 * Dagger module that contributes a map entry keyed lazily by the ShowCaseViewModel class into the
 * Hilt view model key set, registering that view model there.
 */
package dk.lanvenor.app.features.main;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class ShowCaseViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(ShowCaseViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // The value is constant; only the presence of the key matters.
    return true;
  }
}
