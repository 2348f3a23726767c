package dk.lanvenor.app.features.userconsent.manage;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts ManageConsentViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in ManageConsentViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class ManageConsentViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(ManageConsentViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(ManageConsentViewModel vm);
}
