package dk.lanvenor.app.features.main.othertickets.eventTicket.overview;

public abstract class SpecialTicketOverviewViewModel_HiltModules$KeyModule {
  /**
   * Returning true just registers SpecialTicketOverviewViewModel in Hilt's view model key set.
   */
  public static boolean provide() {
    return true;
  }
}
