package dk.lanvenor.app.features.main.map;

/**
 * Holds MapViewModel's fully qualified class name as a string key.
 */
public abstract class MapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.map.MapViewModel";
}
