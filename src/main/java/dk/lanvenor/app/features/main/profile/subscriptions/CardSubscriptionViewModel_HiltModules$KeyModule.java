package dk.lanvenor.app.features.main.profile.subscriptions;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Only the map key matters; it must equal the view model's full class name.
 */
@Module
public abstract class CardSubscriptionViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @StringKey("dk.lanvenor.app.features.main.profile.subscriptions.CardSubscriptionViewModel")
  public static boolean provide() {
    return true;
  }
}
