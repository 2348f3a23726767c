package dk.lanvenor.app.features.main.profile.restore;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts RestoreUserViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in RestoreUserViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class RestoreUserViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(RestoreUserViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(RestoreUserViewModel vm);
}
