package dk.lanvenor.app.features.main.purchase.purchasehelper;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts PassengerOptionDialogViewModel into the map that Hilt's view model factory creates view
 * models from; its key is in PassengerOptionDialogViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class PassengerOptionDialogViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(PassengerOptionDialogViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(PassengerOptionDialogViewModel vm);
}
