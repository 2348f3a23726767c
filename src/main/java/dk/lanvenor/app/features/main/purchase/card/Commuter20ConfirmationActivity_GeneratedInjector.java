/*
 * Declares one method that takes a Commuter20ConfirmationActivity whose injected members are to be
 * filled.
 */
package dk.lanvenor.app.features.main.purchase.card;

public interface Commuter20ConfirmationActivity_GeneratedInjector {
  void injectCommuter20ConfirmationActivity(
      Commuter20ConfirmationActivity commuter20ConfirmationActivity);
}
