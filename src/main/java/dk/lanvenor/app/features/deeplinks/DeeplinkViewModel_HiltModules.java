package dk.lanvenor.app.features.deeplinks;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DeeplinkViewModel_HiltModules {
  private DeeplinkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers DeeplinkViewModel in the ViewModel map under its fully qualified class name; this
     * key must equal the string KeyModule provides.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.deeplinks.DeeplinkViewModel")
    public abstract ViewModel binds(DeeplinkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same name to a set of keys; the set entry and the map key must match exactly.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.deeplinks.DeeplinkViewModel";
    }
  }
}
