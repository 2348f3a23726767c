package dk.lanvenor.app.features.main.profile.purchaseHistory;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * The key string must equal the view model's fully qualified class name. KeyModule and BindsModule
 * must use the same string, or Hilt cannot resolve the view model.
 */
public final class PurchaseDetailViewModel_HiltModules {
  private PurchaseDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseDetailViewModel")
    public abstract ViewModel binds(PurchaseDetailViewModel vm);
  }
}
