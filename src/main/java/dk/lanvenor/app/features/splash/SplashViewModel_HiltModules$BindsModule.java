package dk.lanvenor.app.features.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts SplashViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in SplashViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class SplashViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(SplashViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SplashViewModel vm);
}
