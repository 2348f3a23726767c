package dk.lanvenor.app.features.main.othertickets.eventTicket.filter;

public abstract class FilteringViewModel_HiltModules$KeyModule {
  /**
   * Returning true just registers FilteringViewModel in Hilt's view model key set.
   */
  public static boolean provide() {
    return true;
  }
}
