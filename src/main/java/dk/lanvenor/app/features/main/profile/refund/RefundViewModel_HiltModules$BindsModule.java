package dk.lanvenor.app.features.main.profile.refund;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts RefundViewModel into the map that Hilt's view model factory creates view models from; its
 * key is in RefundViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class RefundViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(RefundViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(RefundViewModel vm);
}
