/*
 * Registers YouthCardPurchaseViewModel with Hilt through two Dagger modules. KeyModule puts the
 * class key into Hilt's key set with a constant true, and BindsModule binds the view model as a
 * ViewModel under the same LazyClassKey. Both entries must name the same class to stay paired.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class YouthCardPurchaseViewModel_HiltModules {
  /**
   * Private so the outer class is never instantiated. It only holds the modules.
   */
  private YouthCardPurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks YouthCardPurchaseViewModel as one of Hilt's view models, so the factory creates it
     * instead of the default one.
     */
    @Provides
    @IntoMap
    @LazyClassKey(YouthCardPurchaseViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is fixed at true. The class key on the entry carries the meaning.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(YouthCardPurchaseViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(YouthCardPurchaseViewModel vm);
  }
}
