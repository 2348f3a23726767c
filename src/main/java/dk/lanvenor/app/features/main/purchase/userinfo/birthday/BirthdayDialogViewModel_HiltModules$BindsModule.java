package dk.lanvenor.app.features.main.purchase.userinfo.birthday;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts BirthdayDialogViewModel into the map that Hilt's view model factory creates view models
 * from; its key is in BirthdayDialogViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class BirthdayDialogViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(BirthdayDialogViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(BirthdayDialogViewModel vm);
}
