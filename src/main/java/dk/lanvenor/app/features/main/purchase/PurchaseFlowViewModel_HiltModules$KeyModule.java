package dk.lanvenor.app.features.main.purchase;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Only the key counts; it must equal the view model's full class name.
 */
@Module
public abstract class PurchaseFlowViewModel_HiltModules$KeyModule {
  @Provides
  @IntoMap
  @StringKey("dk.lanvenor.app.features.main.purchase.PurchaseFlowViewModel")
  public static boolean provide() {
    return true;
  }
}
