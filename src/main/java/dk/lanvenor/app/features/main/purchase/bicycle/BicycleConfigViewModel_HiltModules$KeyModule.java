package dk.lanvenor.app.features.main.purchase.bicycle;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only the entry counts: it marks BicycleConfigViewModel as one of Hilt's view models.
 */
@Module
public abstract class BicycleConfigViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(BicycleConfigViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
