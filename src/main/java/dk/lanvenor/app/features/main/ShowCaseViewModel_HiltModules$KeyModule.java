package dk.lanvenor.app.features.main;

public abstract class ShowCaseViewModel_HiltModules$KeyModule {
  /**
   * Always returns true; there are no inputs or state involved.
   */
  public static boolean provide() {
    return true;
  }
}
