package dk.lanvenor.app.features.main.profile.changePhone;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers ChangePhoneViewModel twice: once in a map of view models and once in a set of keys.
 */
public final class ChangePhoneViewModel_HiltModules {
  private ChangePhoneViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key must equal the string returned by KeyModule.provide(), or the two
     * registrations no longer line up.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.profile.changePhone.ChangePhoneViewModel")
    public abstract ViewModel binds(ChangePhoneViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.profile.changePhone.ChangePhoneViewModel";
    }
  }
}
