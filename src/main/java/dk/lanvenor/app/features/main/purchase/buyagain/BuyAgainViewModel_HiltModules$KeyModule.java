package dk.lanvenor.app.features.main.purchase.buyagain;

public abstract class BuyAgainViewModel_HiltModules$KeyModule {
  /**
   * Always returns true, so the ViewModel's key is always registered with Hilt.
   */
  public static boolean provide() {
    return true;
  }
}
