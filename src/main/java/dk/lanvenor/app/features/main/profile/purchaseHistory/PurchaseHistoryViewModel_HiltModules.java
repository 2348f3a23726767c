package dk.lanvenor.app.features.main.profile.purchaseHistory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Both modules key this view model by its fully qualified class name. If the class is renamed or
 * moved, both strings must change together.
 */
public final class PurchaseHistoryViewModel_HiltModules {
  private PurchaseHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseHistoryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseHistoryViewModel")
    public abstract ViewModel binds(PurchaseHistoryViewModel vm);
  }
}
