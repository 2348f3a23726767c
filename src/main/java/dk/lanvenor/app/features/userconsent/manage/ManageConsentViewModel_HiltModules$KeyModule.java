/*
 * Declares a Dagger module whose single provides method puts the value true into a Hilt view-model
 * key-set map. The entry is lazily keyed by the ManageConsentViewModel class, which marks that
 * view model as present in the map.
 */
package dk.lanvenor.app.features.userconsent.manage;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class ManageConsentViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(ManageConsentViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
