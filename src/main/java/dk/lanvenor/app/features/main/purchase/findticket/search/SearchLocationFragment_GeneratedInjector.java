/*
 * Declares the single method through which a SearchLocationFragment has its dependencies injected.
 */
package dk.lanvenor.app.features.main.purchase.findticket.search;

public interface SearchLocationFragment_GeneratedInjector {
  void injectSearchLocationFragment(SearchLocationFragment searchLocationFragment);
}
