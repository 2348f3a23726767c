/*
 * Declares the one method through which a component fills a RestoreUserActivity's fields.
 */
package dk.lanvenor.app.features.onboarding;

public interface RestoreUserActivity_GeneratedInjector {
  void injectRestoreUserActivity(RestoreUserActivity restoreUserActivity);
}
