/*
 * Declares the one method, injectMeansConsentFragment, that takes a MeansConsentFragment so that
 * its dependencies can be filled in.
 */
package dk.lanvenor.app.features.userconsent.means;

public interface MeansConsentFragment_GeneratedInjector {
  void injectMeansConsentFragment(MeansConsentFragment meansConsentFragment);
}
