/*
 * Adds FindZoneViewModel to Hilt's ViewModel key set as a boolean map entry, keyed lazily by class
 * name, so it can be looked up as a binding.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class FindZoneViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(FindZoneViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
