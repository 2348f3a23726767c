package dk.lanvenor.app.features.onboarding.userconsent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserConsentViewModel_HiltModules {
  /**
   * Holder for the two modules only; never instantiated.
   */
  private UserConsentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay identical to the string KeyModule returns; both name the view model's
     * class.
     */
    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.onboarding.userconsent.UserConsentViewModel")
    public abstract ViewModel binds(UserConsentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.onboarding.userconsent.UserConsentViewModel";
    }
  }
}
