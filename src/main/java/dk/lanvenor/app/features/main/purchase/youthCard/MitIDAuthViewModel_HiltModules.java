/*
 * Registers MitIDAuthViewModel with Hilt's view-model machinery through two Dagger modules.
 * KeyModule adds the class key to Hilt's key set, and BindsModule maps the same key to the view
 * model typed as ViewModel. Both use LazyClassKey with the same class, so the key and the binding
 * stay paired.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MitIDAuthViewModel_HiltModules {
  /**
   * Never instantiated. Only the nested modules are used.
   */
  private MitIDAuthViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks MitIDAuthViewModel as one of Hilt's view models, so the factory creates it instead of
     * the default one.
     */
    @Provides
    @IntoMap
    @LazyClassKey(MitIDAuthViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true. The class key on the entry is what does the registering.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MitIDAuthViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MitIDAuthViewModel vm);
  }
}
