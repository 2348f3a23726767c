package dk.lanvenor.app.features.ticketviewer;

/**
 * Only the entry's presence matters; the boolean value carries no data.
 */
public abstract class SharedTicketInspectionViewModel_HiltModules$KeyModule {
  // Marks SharedTicketInspectionViewModel as present in the Hilt view model key map.
  public static boolean provide() {
    return true;
  }
}
