package dk.lanvenor.app.features.main.profile.refund;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only the entry counts: it marks RefundViewModel as one of Hilt's view models.
 */
@Module
public abstract class RefundViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(RefundViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
