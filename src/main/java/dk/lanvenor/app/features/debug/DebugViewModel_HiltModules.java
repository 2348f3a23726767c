package dk.lanvenor.app.features.debug;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DebugViewModel_HiltModules {
  private DebugViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts DebugViewModel into the map that Hilt's view model factory creates view models from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DebugViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DebugViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks DebugViewModel as one of Hilt's view models, so the factory creates it instead of the
     * default one.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DebugViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
