package dk.lanvenor.app.features.main.purchase;

/**
 * Implemented by the component that injects MapContainerFragment; the injecting base calls it once.
 */
public interface MapContainerFragment_GeneratedInjector {
  void injectMapContainerFragment(MapContainerFragment mapContainerFragment);
}
