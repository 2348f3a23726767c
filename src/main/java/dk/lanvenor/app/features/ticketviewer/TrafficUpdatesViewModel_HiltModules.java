package dk.lanvenor.app.features.ticketviewer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TrafficUpdatesViewModel_HiltModules {
  private TrafficUpdatesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the view model under its fully qualified class name; keep this key identical to the
     * string returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.ticketviewer.TrafficUpdatesViewModel")
    public abstract ViewModel binds(TrafficUpdatesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class-name string to a set of view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.ticketviewer.TrafficUpdatesViewModel";
    }
  }
}
