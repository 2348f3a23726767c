package dk.lanvenor.app.features.main.purchase.ticket.config;

public abstract class TicketConfigViewModel_HiltModules$KeyModule {
  /**
   * Only the key's presence matters here; the value is always true.
   */
  public static boolean provide() {
    return true;
  }
}
