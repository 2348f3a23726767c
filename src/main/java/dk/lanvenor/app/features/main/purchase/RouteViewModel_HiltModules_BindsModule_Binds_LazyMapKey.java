package dk.lanvenor.app.features.main.purchase;

/**
 * Holds RouteViewModel's fully qualified class name as a string key.
 */
public abstract class RouteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.RouteViewModel";
}
