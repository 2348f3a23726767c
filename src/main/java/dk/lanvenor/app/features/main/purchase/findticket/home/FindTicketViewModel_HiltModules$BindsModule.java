package dk.lanvenor.app.features.main.purchase.findticket.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts FindTicketViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in FindTicketViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class FindTicketViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(FindTicketViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(FindTicketViewModel vm);
}
