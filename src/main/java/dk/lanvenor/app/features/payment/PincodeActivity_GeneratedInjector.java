/*
 * Entry point whose implementation fills PincodeActivity's injected fields when handed the
 * instance.
 */
package dk.lanvenor.app.features.payment;

public interface PincodeActivity_GeneratedInjector {
  void injectPincodeActivity(PincodeActivity pincodeActivity);
}
