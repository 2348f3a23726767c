/*
 * Dagger module that adds SystemPermissionViewModel, keyed lazily by class, to Hilt's ViewModel
 * key-set map.
 */
package dk.lanvenor.app.features.main.profile.permission;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class SystemPermissionViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(SystemPermissionViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // The value is a constant true, because the key set uses only the map key.
    return true;
  }
}
