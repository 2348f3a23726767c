/*
 * Declares the single method through which a PassengerOptionDialog has its dependencies injected.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper;

public interface PassengerOptionDialog_GeneratedInjector {
  void injectPassengerOptionDialog(PassengerOptionDialog passengerOptionDialog);
}
