/*
 * Stores the MapOperationViewModel class name string used as the lazy map key.
 */
package dk.lanvenor.app.features.main.map;

public abstract class MapOperationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.map.MapOperationViewModel";
}
