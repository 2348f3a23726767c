package dk.lanvenor.app.features.main.purchase.userinfo.birthday;

public abstract class BirthdayDialogViewModel_HiltModules$KeyModule {
  /**
   * Always returns true, so the value carries nothing beyond the entry existing.
   */
  public static boolean provide() {
    return true;
  }
}
