/*
 * Stores the given SharedPrefsRepository into the App instance's prefManager field by direct
 * assignment.
 */
package dk.lanvenor.app;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class App_MembersInjector {
    public static void injectPrefManager(App instance, SharedPrefsRepository prefManager) {
        instance.prefManager = prefManager;
    }
}
