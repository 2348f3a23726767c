/*
 * Entry point whose implementation fills PaymentActivity's injected fields when handed the
 * instance.
 */
package dk.lanvenor.app.features.payment;

public interface PaymentActivity_GeneratedInjector {
  void injectPaymentActivity(PaymentActivity paymentActivity);
}
