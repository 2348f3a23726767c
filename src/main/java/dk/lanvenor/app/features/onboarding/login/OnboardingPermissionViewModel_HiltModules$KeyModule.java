package dk.lanvenor.app.features.onboarding.login;

public abstract class OnboardingPermissionViewModel_HiltModules$KeyModule {
  /**
   * Always returns true, so the value carries nothing beyond the entry existing.
   */
  public static boolean provide() {
    return true;
  }
}
