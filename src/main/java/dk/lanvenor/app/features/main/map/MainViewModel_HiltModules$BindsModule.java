package dk.lanvenor.app.features.main.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts MainViewModel into the map that Hilt's view model factory creates view models from; its key
 * is in MainViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class MainViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(MainViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(MainViewModel vm);
}
