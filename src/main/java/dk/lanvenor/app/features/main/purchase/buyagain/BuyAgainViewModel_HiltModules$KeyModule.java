/*
 * Dagger module that puts the BuyAgainViewModel class key into the map Hilt reads as its
 * view-model key set.
 */
package dk.lanvenor.app.features.main.purchase.buyagain;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@Module
public abstract class BuyAgainViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @LazyClassKey(BuyAgainViewModel.class)
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    // The boolean is only a presence marker; the class key carries the meaning.
    return true;
  }
}
