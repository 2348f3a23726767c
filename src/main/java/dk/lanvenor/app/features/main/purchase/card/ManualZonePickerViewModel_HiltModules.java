package dk.lanvenor.app.features.main.purchase.card;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManualZonePickerViewModel_HiltModules {
  private ManualZonePickerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts ManualZonePickerViewModel into the map that Hilt's view model factory creates view
     * models from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ManualZonePickerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ManualZonePickerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks ManualZonePickerViewModel as one of Hilt's view models, so the factory creates it
     * instead of the default one.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ManualZonePickerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
