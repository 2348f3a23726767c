package dk.lanvenor.app.features.userconsent.manage;

public abstract class ManageConsentViewModel_HiltModules$KeyModule {
  /**
   * Returns true on every call and takes no input, so it holds no state.
   */
  public static boolean provide() {
    return true;
  }
}
