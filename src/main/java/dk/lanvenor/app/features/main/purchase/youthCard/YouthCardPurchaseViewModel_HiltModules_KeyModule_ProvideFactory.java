/*
 * Provides KeyModule's constant true as a Factory<Boolean> through a single shared instance.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

import dagger.internal.Factory;

public final class YouthCardPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide into a Boolean for the Factory contract.
    return provide();
  }

  public static YouthCardPurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always the same instance. Class initialization of InstanceHolder creates it once, on first
    // use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return YouthCardPurchaseViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final YouthCardPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new YouthCardPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
