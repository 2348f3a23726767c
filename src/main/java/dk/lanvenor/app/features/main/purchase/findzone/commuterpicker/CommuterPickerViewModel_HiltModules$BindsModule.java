package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts CommuterPickerViewModel into the map that Hilt's view model factory creates view models
 * from; its key is in CommuterPickerViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class CommuterPickerViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(CommuterPickerViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(CommuterPickerViewModel vm);
}
