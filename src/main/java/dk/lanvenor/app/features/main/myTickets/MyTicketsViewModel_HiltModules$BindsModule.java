package dk.lanvenor.app.features.main.myTickets;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts MyTicketsViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in MyTicketsViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class MyTicketsViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(MyTicketsViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(MyTicketsViewModel vm);
}
