package dk.lanvenor.app.features.userconsent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts SharedConsentViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in SharedConsentViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class SharedConsentViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(SharedConsentViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(SharedConsentViewModel vm);
}
