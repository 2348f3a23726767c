package dk.lanvenor.app.features.main.map;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MapViewModel_HiltModules {
  private MapViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts MapViewModel into the map that Hilt's view model factory creates view models from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MapViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MapViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks MapViewModel as one of Hilt's view models, so the factory creates it instead of the
     * default one.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MapViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
