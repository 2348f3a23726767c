/*
 * Declares the single entry point that injects dependencies into a DebugActivity.
 */
package dk.lanvenor.app.features.debug;

public interface DebugActivity_GeneratedInjector {
  void injectDebugActivity(DebugActivity debugActivity);
}
