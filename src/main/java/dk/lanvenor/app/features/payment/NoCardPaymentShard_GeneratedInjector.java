/*
 * Entry point whose implementation fills NoCardPaymentShard's injected fields when handed the
 * instance.
 */
package dk.lanvenor.app.features.payment;

public interface NoCardPaymentShard_GeneratedInjector {
  void injectNoCardPaymentShard(NoCardPaymentShard noCardPaymentShard);
}
