package dk.lanvenor.app.features.main.messageCenter;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts MessageDetailViewModel into the map that Hilt's view model factory creates view models from;
 * its key is in MessageDetailViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class MessageDetailViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(MessageDetailViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(MessageDetailViewModel vm);
}
