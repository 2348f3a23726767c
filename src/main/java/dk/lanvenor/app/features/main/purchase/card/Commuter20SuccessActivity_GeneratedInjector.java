/*
 * Declares one method that takes a Commuter20SuccessActivity to have its members injected.
 */
package dk.lanvenor.app.features.main.purchase.card;

public interface Commuter20SuccessActivity_GeneratedInjector {
  void injectCommuter20SuccessActivity(Commuter20SuccessActivity commuter20SuccessActivity);
}
