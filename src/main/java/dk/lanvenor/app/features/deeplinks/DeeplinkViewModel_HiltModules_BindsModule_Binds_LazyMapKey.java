/*
 * Holds the fully qualified DeeplinkViewModel class name as a string key.
 */
package dk.lanvenor.app.features.deeplinks;

public abstract class DeeplinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.deeplinks.DeeplinkViewModel";
}
