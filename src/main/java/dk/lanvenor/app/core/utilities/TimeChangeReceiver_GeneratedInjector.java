package dk.lanvenor.app.core.utilities;

/**
 * Implemented by the component that injects TimeChangeReceiver; the injecting base calls it once.
 */
public interface TimeChangeReceiver_GeneratedInjector {
  void injectTimeChangeReceiver(TimeChangeReceiver timeChangeReceiver);
}
