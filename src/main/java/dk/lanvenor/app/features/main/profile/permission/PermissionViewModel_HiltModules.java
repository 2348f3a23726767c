package dk.lanvenor.app.features.main.profile.permission;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers PermissionViewModel in a map of view models and in a set of keys.
 */
public final class PermissionViewModel_HiltModules {
  private PermissionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.profile.permission.PermissionViewModel")
    public abstract ViewModel binds(PermissionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.profile.permission.PermissionViewModel";
    }
  }
}
