package dk.lanvenor.app.features.main.purchase.bicycle;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts BicycleConfigViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in BicycleConfigViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class BicycleConfigViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(BicycleConfigViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(BicycleConfigViewModel vm);
}
