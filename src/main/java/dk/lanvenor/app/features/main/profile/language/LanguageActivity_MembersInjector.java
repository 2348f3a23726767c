/*
 * A static helper writes the given SharedPrefsRepository straight into the activity's prefsMan
 * field, with no checks.
 */
package dk.lanvenor.app.features.main.profile.language;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class LanguageActivity_MembersInjector {
  public static void injectPrefsMan(LanguageActivity instance, SharedPrefsRepository prefsMan) {
    instance.prefsMan = prefsMan;
  }
}
