package dk.lanvenor.app.features.userconsent;

/**
 * Must equal SharedConsentViewModel's fully qualified name; update it if the class moves.
 */
public abstract class SharedConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "dk.lanvenor.app.features.userconsent.SharedConsentViewModel";
}
