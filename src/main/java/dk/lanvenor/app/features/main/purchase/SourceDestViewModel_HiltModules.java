/*
 * Registers SourceDestViewModel with Hilt through two Dagger modules. BindsModule puts the view
 * model binding into a map keyed by its class. KeyModule adds the same class key to a separate key
 * set with the value true. The outer class and both modules have private constructors, so no code
 * outside them can instantiate them.
 */
package dk.lanvenor.app.features.main.purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SourceDestViewModel_HiltModules {
  private SourceDestViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts SourceDestViewModel into the map that Hilt's view model factory creates view models
     * from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SourceDestViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SourceDestViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SourceDestViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key matters in the key set; the value is the same constant every time.
      return true;
    }
  }
}
