package dk.lanvenor.app.features.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts PinCodeViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in PinCodeViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class PinCodeViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(PinCodeViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(PinCodeViewModel vm);
}
