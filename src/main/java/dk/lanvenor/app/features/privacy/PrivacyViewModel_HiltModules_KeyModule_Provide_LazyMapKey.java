package dk.lanvenor.app.features.privacy;

/**
 * Must match the Binds key string exactly, or the lookup misses.
 */
public abstract class PrivacyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "dk.lanvenor.app.features.privacy.PrivacyViewModel";
}
