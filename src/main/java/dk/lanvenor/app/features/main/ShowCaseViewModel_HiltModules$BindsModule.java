package dk.lanvenor.app.features.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts ShowCaseViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in ShowCaseViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class ShowCaseViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(ShowCaseViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(ShowCaseViewModel vm);
}
