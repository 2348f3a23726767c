package dk.lanvenor.app.features.main.messageCenter;

public abstract class MessageDetailViewModel_HiltModules$KeyModule {
  /**
   * Always returns true; there are no inputs or state involved.
   */
  public static boolean provide() {
    return true;
  }
}
