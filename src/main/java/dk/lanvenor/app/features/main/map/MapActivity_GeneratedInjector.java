/*
 * Declares the single entry point that injects dependencies into a MapActivity.
 */
package dk.lanvenor.app.features.main.map;

public interface MapActivity_GeneratedInjector {
  void injectMapActivity(MapActivity mapActivity);
}
