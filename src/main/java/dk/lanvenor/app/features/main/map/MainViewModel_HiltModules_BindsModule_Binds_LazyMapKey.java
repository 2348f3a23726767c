/*
 * Holds the fully qualified MainViewModel class name as a string key.
 */
package dk.lanvenor.app.features.main.map;

public abstract class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.map.MainViewModel";
}
