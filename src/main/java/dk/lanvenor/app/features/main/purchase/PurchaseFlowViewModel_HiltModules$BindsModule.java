package dk.lanvenor.app.features.main.purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts PurchaseFlowViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in PurchaseFlowViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class PurchaseFlowViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(PurchaseFlowViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(PurchaseFlowViewModel vm);
}
