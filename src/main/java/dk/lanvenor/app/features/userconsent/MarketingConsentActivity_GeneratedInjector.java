/*
 * Interface with one method that receives a MarketingConsentActivity for member injection.
 */
package dk.lanvenor.app.features.userconsent;

public interface MarketingConsentActivity_GeneratedInjector {
  void injectMarketingConsentActivity(MarketingConsentActivity marketingConsentActivity);
}
