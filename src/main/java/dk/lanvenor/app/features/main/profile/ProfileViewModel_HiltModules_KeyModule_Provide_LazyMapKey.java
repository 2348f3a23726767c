/*
 * Holds the fully qualified class name of ProfileViewModel as a public static String.
 */
package dk.lanvenor.app.features.main.profile;

public abstract class ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.profile.ProfileViewModel";}
