package dk.lanvenor.app.features.main.purchase.userinfo.form;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts UserInfoViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in UserInfoViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class UserInfoViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(UserInfoViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(UserInfoViewModel vm);
}
