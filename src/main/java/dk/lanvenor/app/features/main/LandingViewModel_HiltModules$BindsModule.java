package dk.lanvenor.app.features.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts LandingViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in LandingViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class LandingViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(LandingViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(LandingViewModel vm);
}
