/*
 * Groups the two Dagger modules that register SpecialTicketOverviewViewModel with Hilt's view
 * model support. BindsModule puts the view model into the map under its class key. KeyModule puts
 * the same class key into a key set with the value true.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SpecialTicketOverviewViewModel_HiltModules {
  /**
   * Private constructor stops anyone from creating this class; it only groups the nested modules.
   */
  private SpecialTicketOverviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts SpecialTicketOverviewViewModel into the map that Hilt's view model factory creates view
     * models from.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SpecialTicketOverviewViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SpecialTicketOverviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SpecialTicketOverviewViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Fixed true value. The entry marks that the class key is present in the key set.
      return true;
    }
  }
}
