package dk.lanvenor.app.features.main.profile.subscriptions;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Puts CardSubscriptionViewModel into the map that Hilt's view model factory creates view models
 * from; its key is in CardSubscriptionViewModel_HiltModules$KeyModule.
 */
@Module
public abstract class CardSubscriptionViewModel_HiltModules$BindsModule {
  @Binds
  @IntoMap
  @LazyClassKey(CardSubscriptionViewModel.class)
  @HiltViewModelMap
  public abstract ViewModel binds(CardSubscriptionViewModel vm);
}
