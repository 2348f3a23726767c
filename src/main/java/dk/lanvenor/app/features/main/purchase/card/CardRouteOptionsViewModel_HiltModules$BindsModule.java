package dk.lanvenor.app.features.main.purchase.card;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts CardRouteOptionsViewModel into the map that Hilt's view model factory creates view models
 * from; its key is in CardRouteOptionsViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class CardRouteOptionsViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(CardRouteOptionsViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(CardRouteOptionsViewModel vm);
}
