/*
 * Stores the DebugViewModel class name string used as the map key.
 */
package dk.lanvenor.app.features.debug;

public abstract class DebugViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.debug.DebugViewModel";
}
