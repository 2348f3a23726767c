package dk.lanvenor.app.features.main.purchase.findticket.commutertype;

public abstract class CommuterTypeViewModel_HiltModules$KeyModule {
  /**
   * Always returns true, so this ViewModel's key is always registered.
   */
  public static boolean provide() {
    return true;
  }
}
