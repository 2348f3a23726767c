/*
 * Holds the fully qualified ManageConsentViewModel class name as a string, so the lazy map key can
 * be matched by name.
 */
package dk.lanvenor.app.features.userconsent.manage;

public abstract class ManageConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
    "dk.lanvenor.app.features.userconsent.manage.ManageConsentViewModel";
}
