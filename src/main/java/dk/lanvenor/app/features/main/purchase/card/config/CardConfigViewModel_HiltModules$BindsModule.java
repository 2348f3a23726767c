package dk.lanvenor.app.features.main.purchase.card.config;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts CardConfigViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in CardConfigViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class CardConfigViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(CardConfigViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(CardConfigViewModel vm);
}
