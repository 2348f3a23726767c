/*
 * Dagger module whose provider puts FeedbackViewModel's class, keyed lazily by class name, into
 * Hilt's view-model key set, with true as the map value.
 */
package dk.lanvenor.app.features.main.messageCenter.feedback;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class FeedbackViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(FeedbackViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
