package dk.lanvenor.app.features.main.purchase.card;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts Commuter20ActivationViewModel into the map that Hilt's view model factory creates view
 * models from; its key is in Commuter20ActivationViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class Commuter20ActivationViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(Commuter20ActivationViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(Commuter20ActivationViewModel vm);
}
