/*
 * Holds the fully qualified LandingViewModel class name as a string key.
 */
package dk.lanvenor.app.features.main;

public abstract class LandingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.LandingViewModel";
}
