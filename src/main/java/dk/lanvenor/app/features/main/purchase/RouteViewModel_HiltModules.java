package dk.lanvenor.app.features.main.purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RouteViewModel_HiltModules {
  private RouteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keys RouteViewModel in the ViewModel map by its fully qualified class name. This must equal
     * the string in KeyModule.provide().
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.purchase.RouteViewModel")
    public abstract ViewModel binds(RouteViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same key to a set of strings. Both strings must change together if the class
     * is renamed.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.purchase.RouteViewModel";
    }
  }
}
