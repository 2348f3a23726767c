package dk.lanvenor.app.features.ticketviewer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts SharedTicketInspectionViewModel into the map that Hilt's view model factory creates view
 * models from; its key is in SharedTicketInspectionViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class SharedTicketInspectionViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(SharedTicketInspectionViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SharedTicketInspectionViewModel vm);
}
