package dk.lanvenor.app.features.main.profile.purchaseHistory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PurchaseDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PurchaseDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PurchaseDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder creates one stateless factory lazily on first use, and every create() call shares
   * it.
   */
  private static final class InstanceHolder {
    private static final PurchaseDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
