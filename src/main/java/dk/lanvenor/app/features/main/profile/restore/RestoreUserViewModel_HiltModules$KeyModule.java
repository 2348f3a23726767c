package dk.lanvenor.app.features.main.profile.restore;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only the entry counts: it marks RestoreUserViewModel as one of Hilt's view models.
 */
@Module
public abstract class RestoreUserViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(RestoreUserViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
