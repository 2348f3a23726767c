package dk.lanvenor.app.features.splash;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only the entry's presence matters; the boolean value carries no data.
 */
@Module
public abstract class SplashViewModel_HiltModules$KeyModule {
  // Marks SplashViewModel as present in the Hilt view model key map.
  @Provides
  @IntoMap
  @LazyClassKey(SplashViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
