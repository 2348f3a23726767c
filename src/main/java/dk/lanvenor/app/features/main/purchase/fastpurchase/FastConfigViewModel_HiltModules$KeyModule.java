package dk.lanvenor.app.features.main.purchase.fastpurchase;

public abstract class FastConfigViewModel_HiltModules$KeyModule {
  /**
   * Always returns true, so this ViewModel's key is always registered.
   */
  public static boolean provide() {
    return true;
  }
}
