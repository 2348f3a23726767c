package dk.lanvenor.app.features.main.purchase.ticket.config;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts TicketConfigViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in TicketConfigViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class TicketConfigViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(TicketConfigViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(TicketConfigViewModel vm);
}
