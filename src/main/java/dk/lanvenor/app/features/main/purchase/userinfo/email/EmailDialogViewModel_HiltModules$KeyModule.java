package dk.lanvenor.app.features.main.purchase.userinfo.email;

public abstract class EmailDialogViewModel_HiltModules$KeyModule {
  /**
   * Always returns true, so the value carries nothing beyond the entry existing.
   */
  public static boolean provide() {
    return true;
  }
}
