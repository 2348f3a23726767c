/*
 * Declares one injection method that fills a UserConsentSettingsActivity's fields.
 */
package dk.lanvenor.app.features.main.profile.permission;

public interface UserConsentSettingsActivity_GeneratedInjector {
  void injectUserConsentSettingsActivity(UserConsentSettingsActivity userConsentSettingsActivity);
}
