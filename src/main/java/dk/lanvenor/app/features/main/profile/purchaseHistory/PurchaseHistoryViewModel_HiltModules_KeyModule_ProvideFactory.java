/*
 * Supplies the constant true that marks PurchaseHistoryViewModel's key in Hilt's view model key
 * set, by delegating to the key module's provide method.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory;

import dagger.internal.Factory;

public final class PurchaseHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PurchaseHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created on first access through InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PurchaseHistoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PurchaseHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
