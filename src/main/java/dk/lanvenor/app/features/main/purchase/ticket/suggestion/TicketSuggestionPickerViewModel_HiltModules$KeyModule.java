package dk.lanvenor.app.features.main.purchase.ticket.suggestion;

public abstract class TicketSuggestionPickerViewModel_HiltModules$KeyModule {
  /**
   * Only the key's presence matters here; the value is always true.
   */
  public static boolean provide() {
    return true;
  }
}
