package dk.lanvenor.app.features.ticketviewer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts TicketInspectionViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in TicketInspectionViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class TicketInspectionViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(TicketInspectionViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(TicketInspectionViewModel vm);
}
