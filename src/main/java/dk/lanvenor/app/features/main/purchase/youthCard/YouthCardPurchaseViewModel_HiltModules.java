package dk.lanvenor.app.features.main.purchase.youthCard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class YouthCardPurchaseViewModel_HiltModules {
  /**
   * Only a container for the two modules; the private constructor blocks instances.
   */
  private YouthCardPurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This string must exactly match the map key below, or the view model will not be found by its
     * key.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.purchase.youthCard.YouthCardPurchaseViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.purchase.youthCard.YouthCardPurchaseViewModel")
    public abstract ViewModel binds(YouthCardPurchaseViewModel vm);
  }
}
