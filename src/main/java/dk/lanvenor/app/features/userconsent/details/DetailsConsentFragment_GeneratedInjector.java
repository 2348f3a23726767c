/*
 * Interface with one method that receives a DetailsConsentFragment for member injection.
 */
package dk.lanvenor.app.features.userconsent.details;

public interface DetailsConsentFragment_GeneratedInjector {
  void injectDetailsConsentFragment(DetailsConsentFragment detailsConsentFragment);
}
