package dk.lanvenor.app.features.main.purchase.findticket.commutertype;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts CommuterTypeViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in CommuterTypeViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class CommuterTypeViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(CommuterTypeViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(CommuterTypeViewModel vm);
}
