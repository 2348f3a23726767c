package dk.lanvenor.app.features.main.profile.subscriptions;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only the entry counts: it marks CardSubscriptionViewModel as one of Hilt's view models.
 */
@Module
public abstract class CardSubscriptionViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(CardSubscriptionViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
