package dk.lanvenor.app.features.main.purchase.userinfo.form;

public abstract class UserInfoViewModel_HiltModules$KeyModule {
  /**
   * Always returns true, so the value carries nothing beyond the entry existing.
   */
  public static boolean provide() {
    return true;
  }
}
