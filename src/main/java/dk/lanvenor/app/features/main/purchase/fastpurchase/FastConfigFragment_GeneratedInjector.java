package dk.lanvenor.app.features.main.purchase.fastpurchase;

/**
 * Implemented by the component that injects FastConfigFragment; the injecting base calls it once.
 */
public interface FastConfigFragment_GeneratedInjector {
  void injectFastConfigFragment(FastConfigFragment fastConfigFragment);
}
