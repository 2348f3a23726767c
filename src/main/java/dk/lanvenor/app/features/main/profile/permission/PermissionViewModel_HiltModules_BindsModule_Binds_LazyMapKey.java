/*
 * Holds the fully qualified class name of PermissionViewModel as a public static String, for use
 * as a lazy map key.
 */
package dk.lanvenor.app.features.main.profile.permission;

public abstract class PermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.profile.permission.PermissionViewModel";}
