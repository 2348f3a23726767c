/*
 * Holds the fully qualified MessageDetailViewModel class name as a string key for the lazy view
 * model map.
 */
package dk.lanvenor.app.features.main.messageCenter;

public abstract class MessageDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.messageCenter.MessageDetailViewModel";
}
