/*
 * Registers UserConsentViewModel with Hilt's view-model lookup through two Dagger modules keyed by
 * the view model's class. BindsModule maps that class key to the view model itself. KeyModule puts
 * the same class key, with the value true, into the key set, so the class is recorded there
 * without any view model being built.
 */
package dk.lanvenor.app.features.onboarding.userconsent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UserConsentViewModel_HiltModules {
  private UserConsentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts UserConsentViewModel into the map that Hilt's view model factory creates view models
     * from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(UserConsentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UserConsentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * provide() always returns true, so the key-set map holds this class key with that fixed
     * value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(UserConsentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
