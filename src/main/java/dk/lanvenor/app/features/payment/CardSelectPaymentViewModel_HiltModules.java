/*
 * Registers CardSelectPaymentViewModel with Hilt's view-model lookup through two Dagger modules
 * keyed by the view model's class. BindsModule maps the class key to the view model itself.
 * KeyModule adds the same key, with the value true, to the key set, so the class is recorded there
 * without any view model being created.
 */
package dk.lanvenor.app.features.payment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CardSelectPaymentViewModel_HiltModules {
  private CardSelectPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts CardSelectPaymentViewModel into the map that Hilt's view model factory creates view
     * models from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CardSelectPaymentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CardSelectPaymentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * provide() always returns true, so this key-set entry pairs the CardSelectPaymentViewModel
     * class key with that fixed value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CardSelectPaymentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
