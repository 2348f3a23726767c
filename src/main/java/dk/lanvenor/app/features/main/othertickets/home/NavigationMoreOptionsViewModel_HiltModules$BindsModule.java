package dk.lanvenor.app.features.main.othertickets.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts NavigationMoreOptionsViewModel into the map that Hilt's view model factory creates view
 * models from; its key is in NavigationMoreOptionsViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class NavigationMoreOptionsViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(NavigationMoreOptionsViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(NavigationMoreOptionsViewModel vm);
}
