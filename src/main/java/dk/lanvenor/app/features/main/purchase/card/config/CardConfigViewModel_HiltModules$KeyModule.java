package dk.lanvenor.app.features.main.purchase.card.config;

public abstract class CardConfigViewModel_HiltModules$KeyModule {
  /**
   * Always returns true, so this ViewModel's key is always registered.
   */
  public static boolean provide() {
    return true;
  }
}
