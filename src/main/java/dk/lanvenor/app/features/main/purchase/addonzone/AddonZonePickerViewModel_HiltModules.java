package dk.lanvenor.app.features.main.purchase.addonzone;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AddonZonePickerViewModel_HiltModules {
  private AddonZonePickerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts AddonZonePickerViewModel into the map that Hilt's view model factory creates view models
     * from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AddonZonePickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddonZonePickerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks AddonZonePickerViewModel as one of Hilt's view models, so the factory creates it
     * instead of the default one.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AddonZonePickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
