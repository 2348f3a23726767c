package dk.lanvenor.app.features.main.othertickets.eventTicket.config;

public abstract class SpecialTicketConfigViewModel_HiltModules$KeyModule {
  /**
   * Returning true just registers SpecialTicketConfigViewModel in Hilt's view model key set.
   */
  public static boolean provide() {
    return true;
  }
}
