package dk.lanvenor.app.features.main.purchase.buyagain;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts BuyAgainViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in BuyAgainViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class BuyAgainViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(BuyAgainViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(BuyAgainViewModel vm);
}
