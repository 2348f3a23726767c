package dk.lanvenor.app.features.main.purchase.findticket.home;

public abstract class FindTicketViewModel_HiltModules$KeyModule {
  /**
   * Only the key's presence matters here; the value is always true.
   */
  public static boolean provide() {
    return true;
  }
}
