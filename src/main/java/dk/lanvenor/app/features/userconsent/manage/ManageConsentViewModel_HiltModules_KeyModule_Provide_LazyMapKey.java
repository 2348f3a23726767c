/*
 * Keeps the same ManageConsentViewModel class name string, here tied to the key module's provide
 * method for lazy lookup.
 */
package dk.lanvenor.app.features.userconsent.manage;

public abstract class ManageConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =
    "dk.lanvenor.app.features.userconsent.manage.ManageConsentViewModel";
}
