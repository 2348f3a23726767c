package dk.lanvenor.app.features.main.othertickets.eventTicket.config;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts SpecialTicketConfigViewModel into the map that Hilt's view model factory creates view models
 * from; its key is in SpecialTicketConfigViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class SpecialTicketConfigViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(SpecialTicketConfigViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SpecialTicketConfigViewModel vm);
}
