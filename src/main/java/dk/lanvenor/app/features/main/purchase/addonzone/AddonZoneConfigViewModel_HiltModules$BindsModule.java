package dk.lanvenor.app.features.main.purchase.addonzone;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts AddonZoneConfigViewModel into the map that Hilt's view model factory creates view models
 * from; its key is in AddonZoneConfigViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class AddonZoneConfigViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(AddonZoneConfigViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(AddonZoneConfigViewModel vm);
}
