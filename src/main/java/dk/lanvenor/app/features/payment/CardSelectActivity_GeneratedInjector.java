/*
 * Entry point whose implementation fills CardSelectActivity's injected fields when handed the
 * instance.
 */
package dk.lanvenor.app.features.payment;

public interface CardSelectActivity_GeneratedInjector {
  void injectCardSelectActivity(CardSelectActivity cardSelectActivity);
}
