package dk.lanvenor.app.features.main.purchase.findzone.zone;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts FindZoneViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in FindZoneViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class FindZoneViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(FindZoneViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(FindZoneViewModel vm);
}
