package dk.lanvenor.app.features.userconsent.details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts DetailsConsentViewModel into the map that Hilt's view model factory creates view models
 * from; its key is in DetailsConsentViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class DetailsConsentViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(DetailsConsentViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(DetailsConsentViewModel vm);
}
