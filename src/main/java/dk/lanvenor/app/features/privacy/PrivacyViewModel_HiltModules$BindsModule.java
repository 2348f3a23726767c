package dk.lanvenor.app.features.privacy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts PrivacyViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in PrivacyViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class PrivacyViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(PrivacyViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(PrivacyViewModel vm);
}
