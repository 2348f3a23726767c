package dk.lanvenor.app.features.main.profile.updateProfile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts UserInfoCardViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in UserInfoCardViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class UserInfoCardViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(UserInfoCardViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(UserInfoCardViewModel vm);
}
