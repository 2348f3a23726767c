package dk.lanvenor.app.features.deeplinks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DeeplinkViewModel_HiltModules {
  private DeeplinkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts DeeplinkViewModel into the map that Hilt's view model factory creates view models from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DeeplinkViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeeplinkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks DeeplinkViewModel as one of Hilt's view models, so the factory creates it instead of
     * the default one.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DeeplinkViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
