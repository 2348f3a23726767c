package dk.lanvenor.app.features.main;

/**
 * Holds NavFabsViewModel's fully qualified class name as a string key.
 */
public abstract class NavFabsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.NavFabsViewModel";
}
