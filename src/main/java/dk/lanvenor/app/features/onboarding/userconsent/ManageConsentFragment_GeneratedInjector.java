/*
 * Declares the one method a component uses to inject a ManageConsentFragment.
 */
package dk.lanvenor.app.features.onboarding.userconsent;

public interface ManageConsentFragment_GeneratedInjector {
  void injectManageConsentFragment(ManageConsentFragment manageConsentFragment);
}
