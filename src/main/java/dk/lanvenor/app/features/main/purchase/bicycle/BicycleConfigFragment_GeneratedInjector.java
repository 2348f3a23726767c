package dk.lanvenor.app.features.main.purchase.bicycle;

/**
 * Implemented by the component that injects BicycleConfigFragment; the injecting base calls it once.
 */
public interface BicycleConfigFragment_GeneratedInjector {
  void injectBicycleConfigFragment(BicycleConfigFragment bicycleConfigFragment);
}
