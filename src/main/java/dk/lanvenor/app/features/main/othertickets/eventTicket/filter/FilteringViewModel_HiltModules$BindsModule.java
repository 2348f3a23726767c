package dk.lanvenor.app.features.main.othertickets.eventTicket.filter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts FilteringViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in FilteringViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class FilteringViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(FilteringViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(FilteringViewModel vm);
}
