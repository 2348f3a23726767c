/*
 * Declares one void method that receives a LanguageActivity, so an implementing component can
 * supply its members.
 */
package dk.lanvenor.app.features.main.profile.language;

public interface LanguageActivity_GeneratedInjector {
  void injectLanguageActivity(LanguageActivity languageActivity);
}
