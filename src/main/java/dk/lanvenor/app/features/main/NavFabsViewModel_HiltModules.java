package dk.lanvenor.app.features.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NavFabsViewModel_HiltModules {
  private NavFabsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match the string KeyModule provides exactly, because the view model is
     * looked up by its class name.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.NavFabsViewModel")
    public abstract ViewModel binds(NavFabsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to a set of keys. A renamed or moved class needs both strings changed.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.NavFabsViewModel";
    }
  }
}
