package dk.lanvenor.app.features.ticketviewer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OneTicketViewModel_HiltModules {
  private OneTicketViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts OneTicketViewModel into the map that Hilt's view model factory creates view models from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OneTicketViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OneTicketViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks OneTicketViewModel as one of Hilt's view models, so the factory creates it instead of
     * the default one.
     */
    @Provides
    @IntoMap
    @LazyClassKey(OneTicketViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
