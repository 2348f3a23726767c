/*
 * Declares the one method a component uses to inject an InitialConsentFragment.
 */
package dk.lanvenor.app.features.onboarding.userconsent;

public interface InitialConsentFragment_GeneratedInjector {
  void injectInitialConsentFragment(InitialConsentFragment initialConsentFragment);
}
