package dk.lanvenor.app.features.main.profile.purchaseHistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PurchaseHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PurchaseHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder creates one shared factory lazily on first use, and create() always returns it.
   */
  private static final class InstanceHolder {
    private static final PurchaseHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
