package dk.lanvenor.app.features.ticketviewer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class JourneyDetailViewModel_HiltModules {
  private JourneyDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts JourneyDetailViewModel into the map that Hilt's view model factory creates view models
     * from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(JourneyDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(JourneyDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks JourneyDetailViewModel as one of Hilt's view models, so the factory creates it instead
     * of the default one.
     */
    @Provides
    @IntoMap
    @LazyClassKey(JourneyDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
