package dk.lanvenor.app.features.userconsent.details;

/**
 * Must match the Binds key string exactly, or the lookup misses.
 */
public abstract class DetailsConsentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "dk.lanvenor.app.features.userconsent.details.DetailsConsentViewModel";
}
