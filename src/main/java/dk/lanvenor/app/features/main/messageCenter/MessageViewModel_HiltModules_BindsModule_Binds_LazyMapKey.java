/*
 * Holds the fully qualified MessageViewModel class name as a string map key.
 */
package dk.lanvenor.app.features.main.messageCenter;

public abstract class MessageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.messageCenter.MessageViewModel";
}
