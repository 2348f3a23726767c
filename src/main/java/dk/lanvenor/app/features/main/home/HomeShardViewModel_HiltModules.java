package dk.lanvenor.app.features.main.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeShardViewModel_HiltModules {
  private HomeShardViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string returned by KeyModule.provide(), because lookup is by class
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.home.HomeShardViewModel")
    public abstract ViewModel binds(HomeShardViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the key set. A rename must update both strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.home.HomeShardViewModel";
    }
  }
}
