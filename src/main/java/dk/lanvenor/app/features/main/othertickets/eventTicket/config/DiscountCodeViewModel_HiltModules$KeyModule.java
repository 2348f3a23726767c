package dk.lanvenor.app.features.main.othertickets.eventTicket.config;

public abstract class DiscountCodeViewModel_HiltModules$KeyModule {
  /**
   * Returning true just registers DiscountCodeViewModel in Hilt's view model key set.
   */
  public static boolean provide() {
    return true;
  }
}
