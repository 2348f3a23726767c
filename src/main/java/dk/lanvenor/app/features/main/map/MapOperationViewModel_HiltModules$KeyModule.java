/*
 * Dagger module that contributes a map entry keyed lazily by the MapOperationViewModel class into
 * the Hilt view model key set, registering that view model there.
 */
package dk.lanvenor.app.features.main.map;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class MapOperationViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(MapOperationViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // The value is constant; only the presence of the key matters.
    return true;
  }
}
