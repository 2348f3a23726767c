/*
 * Declares the one method, injectManageConsentFragment, that takes a ManageConsentFragment so that
 * its dependencies can be filled in.
 */
package dk.lanvenor.app.features.userconsent.manage;

public interface ManageConsentFragment_GeneratedInjector {
  void injectManageConsentFragment(ManageConsentFragment manageConsentFragment);
}
