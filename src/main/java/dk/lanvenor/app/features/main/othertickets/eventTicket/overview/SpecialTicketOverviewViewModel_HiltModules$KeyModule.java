/*
 * Dagger module whose provider puts SpecialTicketOverviewViewModel's class, keyed lazily by class
 * name, into Hilt's view-model key set, with true as the map value.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class SpecialTicketOverviewViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(SpecialTicketOverviewViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
