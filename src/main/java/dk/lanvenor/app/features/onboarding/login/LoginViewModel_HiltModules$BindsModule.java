package dk.lanvenor.app.features.onboarding.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts LoginViewModel into the map that Hilt's view model factory creates view models from; its key
 * is in LoginViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class LoginViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(LoginViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(LoginViewModel vm);
}
