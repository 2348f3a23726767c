package dk.lanvenor.app.features.main.purchase.card;

public abstract class Commuter20ActivationViewModel_HiltModules$KeyModule {
  /**
   * Always returns true, so this ViewModel's key is always registered.
   */
  public static boolean provide() {
    return true;
  }
}
