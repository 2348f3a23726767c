/*
 * Declares one void method that receives a CardEditActivity, so an implementing component can
 * supply its members.
 */
package dk.lanvenor.app.features.main.profile.paymentCards;

public interface CardEditActivity_GeneratedInjector {
  void injectCardEditActivity(CardEditActivity cardEditActivity);
}
