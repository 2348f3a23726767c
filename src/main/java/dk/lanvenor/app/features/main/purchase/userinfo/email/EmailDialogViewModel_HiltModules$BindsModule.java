package dk.lanvenor.app.features.main.purchase.userinfo.email;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts EmailDialogViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in EmailDialogViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class EmailDialogViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(EmailDialogViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(EmailDialogViewModel vm);
}
