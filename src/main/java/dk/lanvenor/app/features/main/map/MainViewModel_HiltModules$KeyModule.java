package dk.lanvenor.app.features.main.map;

public abstract class MainViewModel_HiltModules$KeyModule {
  /**
   * Always returns true; there are no inputs or state involved.
   */
  public static boolean provide() {
    return true;
  }
}
