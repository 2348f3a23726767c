/*
 * Registers CardDateViewModel with Hilt through two Dagger modules. BindsModule binds the view
 * model into a map keyed by its class. KeyModule adds the same class key to a key set with the
 * value true. The private constructors prevent instances from being created outside these classes.
 */
package dk.lanvenor.app.features.main.purchase.card;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CardDateViewModel_HiltModules {
  private CardDateViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts CardDateViewModel into the map that Hilt's view model factory creates view models from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CardDateViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CardDateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CardDateViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key matters in the key set; the returned value is a fixed constant.
      return true;
    }
  }
}
