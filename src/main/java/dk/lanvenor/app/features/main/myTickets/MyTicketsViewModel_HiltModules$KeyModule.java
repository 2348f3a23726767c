package dk.lanvenor.app.features.main.myTickets;

public abstract class MyTicketsViewModel_HiltModules$KeyModule {
  /**
   * Returning true just registers MyTicketsViewModel in Hilt's view model key set.
   */
  public static boolean provide() {
    return true;
  }
}
