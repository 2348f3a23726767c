package dk.lanvenor.app.features.main.othertickets.eventTicket.overview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts SpecialTicketOverviewViewModel into the map that Hilt's view model factory creates view
 * models from; its key is in SpecialTicketOverviewViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class SpecialTicketOverviewViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(SpecialTicketOverviewViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SpecialTicketOverviewViewModel vm);
}
