package dk.lanvenor.app.features.main.purchase.findticket.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts SearchLocationViewModel into the map that Hilt's view model factory creates view models
 * from; its key is in SearchLocationViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class SearchLocationViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(SearchLocationViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SearchLocationViewModel vm);
}
