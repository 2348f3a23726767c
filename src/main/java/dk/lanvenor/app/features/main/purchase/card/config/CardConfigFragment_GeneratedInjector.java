/*
 * Declares one method that takes a CardConfigFragment to have its members injected.
 */
package dk.lanvenor.app.features.main.purchase.card.config;

public interface CardConfigFragment_GeneratedInjector {
  void injectCardConfigFragment(CardConfigFragment cardConfigFragment);
}
