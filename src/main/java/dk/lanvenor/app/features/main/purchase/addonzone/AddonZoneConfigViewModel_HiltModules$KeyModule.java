package dk.lanvenor.app.features.main.purchase.addonzone;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only the entry counts: it marks AddonZoneConfigViewModel as one of Hilt's view models.
 */
@Module
public abstract class AddonZoneConfigViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(AddonZoneConfigViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
