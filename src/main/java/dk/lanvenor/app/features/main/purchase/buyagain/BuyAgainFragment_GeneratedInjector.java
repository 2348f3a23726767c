/*
 * Declares one method that takes a BuyAgainFragment whose injected members are to be filled.
 */
package dk.lanvenor.app.features.main.purchase.buyagain;

public interface BuyAgainFragment_GeneratedInjector {
  void injectBuyAgainFragment(BuyAgainFragment buyAgainFragment);
}
