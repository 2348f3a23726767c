package dk.lanvenor.app.features.main.othertickets.home;

public abstract class NavigationMoreOptionsViewModel_HiltModules$KeyModule {
  /**
   * Always true; only the entry's presence matters, never its value.
   */
  public static boolean provide() {
    return true;
  }
}
