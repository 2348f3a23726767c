package dk.lanvenor.app.features.main.profile.updateProfile;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only the entry counts: it marks UserInfoCardViewModel as one of Hilt's view models.
 */
@Module
public abstract class UserInfoCardViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(UserInfoCardViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
