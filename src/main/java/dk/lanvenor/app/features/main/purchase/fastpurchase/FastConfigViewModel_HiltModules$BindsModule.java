package dk.lanvenor.app.features.main.purchase.fastpurchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts FastConfigViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in FastConfigViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class FastConfigViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(FastConfigViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(FastConfigViewModel vm);
}
