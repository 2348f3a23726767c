package dk.lanvenor.app.features.userconsent.details;

/**
 * Must equal DetailsConsentViewModel's fully qualified name; update it if the class moves.
 */
public abstract class DetailsConsentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "dk.lanvenor.app.features.userconsent.details.DetailsConsentViewModel";
}
