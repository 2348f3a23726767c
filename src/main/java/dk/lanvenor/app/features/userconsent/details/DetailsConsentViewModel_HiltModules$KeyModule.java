package dk.lanvenor.app.features.userconsent.details;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Only the entry's presence matters; the boolean value carries no data.
 */
@Module
public abstract class DetailsConsentViewModel_HiltModules$KeyModule {
  // Marks DetailsConsentViewModel as present in the Hilt view model key map.
  @Provides
  @IntoMap
  @LazyClassKey(DetailsConsentViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
