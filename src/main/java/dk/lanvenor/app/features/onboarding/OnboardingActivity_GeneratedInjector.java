package dk.lanvenor.app.features.onboarding;

/**
 * Implemented by the component that injects OnboardingActivity; the injecting base calls it once.
 */
public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity onboardingActivity);
}
