/*
 * Declares one method that takes a Commuter20ActivationActivity to have its members injected.
 */
package dk.lanvenor.app.features.main.purchase.card;

public interface Commuter20ActivationActivity_GeneratedInjector {
  void injectCommuter20ActivationActivity(
      Commuter20ActivationActivity commuter20ActivationActivity);
}
