/*
 * Dagger module whose provider puts SpecialTicketConfigViewModel's class, keyed lazily by class
 * name, into Hilt's view-model key set, with true as the map value.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.config;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class SpecialTicketConfigViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(SpecialTicketConfigViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
