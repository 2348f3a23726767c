package dk.lanvenor.app.features.main.purchase.purchasehelper;

public abstract class PassengerOptionDialogViewModel_HiltModules$KeyModule {
  /**
   * Only the key's presence matters here; the value is always true.
   */
  public static boolean provide() {
    return true;
  }
}
