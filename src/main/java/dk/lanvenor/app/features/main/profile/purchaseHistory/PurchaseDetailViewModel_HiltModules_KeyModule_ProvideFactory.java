/*
 * Supplies the constant true that marks PurchaseDetailViewModel's key in Hilt's view model key
 * set, by delegating to the key module's provide method.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory;

import dagger.internal.Factory;

public final class PurchaseDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PurchaseDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared instance, created on first access through InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PurchaseDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PurchaseDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
