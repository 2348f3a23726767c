/*
 * Entry point whose implementation fills CardSelectPaymentShard's injected fields when handed the
 * instance.
 */
package dk.lanvenor.app.features.payment;

public interface CardSelectPaymentShard_GeneratedInjector {
  void injectCardSelectPaymentShard(CardSelectPaymentShard cardSelectPaymentShard);
}
