package dk.lanvenor.app.features.main.profile.permission;

public abstract class SystemPermissionViewModel_HiltModules$KeyModule {
  /**
   * Always true; only the entry's presence matters, never its value.
   */
  public static boolean provide() {
    return true;
  }
}
