package dk.lanvenor.app.features.main.purchase.youthCard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YouthCardPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Returns the single shared factory, built on first use by the holder class under JVM
   * class-initialization guarantees.
   */
  public static YouthCardPurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws rather than returning null if the module's provide() gives no value.
    return Preconditions.checkNotNullFromProvides(YouthCardPurchaseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final YouthCardPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YouthCardPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
