/*
 * Holds the fully qualified class name of DeleteUserViewModel as a public static String, for use
 * as a lazy map key.
 */
package dk.lanvenor.app.features.main.profile.deleteUser;

public abstract class DeleteUserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.profile.deleteUser.DeleteUserViewModel";}
