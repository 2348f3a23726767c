package dk.lanvenor.app.features.ticketviewer;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only the entry's presence matters; the boolean value carries no data.
 */
@Module
public abstract class TicketInspectionViewModel_HiltModules$KeyModule {
  // Marks TicketInspectionViewModel as present in the Hilt view model key map.
  @Provides
  @IntoMap
  @LazyClassKey(TicketInspectionViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
