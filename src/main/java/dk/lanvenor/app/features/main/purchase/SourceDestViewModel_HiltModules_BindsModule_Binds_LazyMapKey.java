package dk.lanvenor.app.features.main.purchase;

/**
 * Holds SourceDestViewModel's fully qualified class name as a string key.
 */
public abstract class SourceDestViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.SourceDestViewModel";
}
