/*
 * Registers YouthCardImportViewModel with Hilt's view-model maps. KeyModule contributes a class
 * key to the key set, and BindsModule binds the view model into the ViewModel map under the same
 * LazyClassKey. The two keys must name the same class to keep the entries matched.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class YouthCardImportViewModel_HiltModules {
  /**
   * The outer class only groups the two modules and is never constructed.
   */
  private YouthCardImportViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks YouthCardImportViewModel as one of Hilt's view models, so the factory creates it
     * instead of the default one.
     */
    @Provides
    @IntoMap
    @LazyClassKey(YouthCardImportViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Always true. Only the presence of the key in the set is meaningful.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(YouthCardImportViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(YouthCardImportViewModel vm);
  }
}
