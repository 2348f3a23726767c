/*
 * Holds the fully qualified MeansConsentViewModel class name as a string, so a lazy map key can be
 * matched by name.
 */
package dk.lanvenor.app.features.userconsent.means;

public abstract class MeansConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =
    "dk.lanvenor.app.features.userconsent.means.MeansConsentViewModel";
}
