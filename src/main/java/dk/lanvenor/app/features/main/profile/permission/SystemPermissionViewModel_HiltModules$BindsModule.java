package dk.lanvenor.app.features.main.profile.permission;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts SystemPermissionViewModel into the map that Hilt's view model factory creates view models
 * from; its key is in SystemPermissionViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class SystemPermissionViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(SystemPermissionViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SystemPermissionViewModel vm);
}
