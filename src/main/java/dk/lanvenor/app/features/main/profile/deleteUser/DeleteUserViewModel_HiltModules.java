package dk.lanvenor.app.features.main.profile.deleteUser;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers DeleteUserViewModel once in a map of view models and once in a set of keys.
 */
public final class DeleteUserViewModel_HiltModules {
  private DeleteUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must be the same string that KeyModule.provide() returns.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.profile.deleteUser.DeleteUserViewModel")
    public abstract ViewModel binds(DeleteUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.profile.deleteUser.DeleteUserViewModel";
    }
  }
}
