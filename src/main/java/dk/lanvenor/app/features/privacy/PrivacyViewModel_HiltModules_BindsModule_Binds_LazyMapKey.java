package dk.lanvenor.app.features.privacy;

/**
 * Must equal PrivacyViewModel's fully qualified name; update it if the class moves.
 */
public abstract class PrivacyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "dk.lanvenor.app.features.privacy.PrivacyViewModel";
}
