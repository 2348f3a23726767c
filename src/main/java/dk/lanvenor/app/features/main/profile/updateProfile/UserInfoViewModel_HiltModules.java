package dk.lanvenor.app.features.main.profile.updateProfile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserInfoViewModel_HiltModules {
  private UserInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds UserInfoViewModel to the ViewModel map under its fully qualified class name. This key
     * must match the string returned by KeyModule.provide(), or lookups by key find no entry.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.profile.updateProfile.UserInfoViewModel")
    public abstract ViewModel binds(UserInfoViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class-name key to a set of strings, kept separately from the map binding
     * above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.profile.updateProfile.UserInfoViewModel";
    }
  }
}
