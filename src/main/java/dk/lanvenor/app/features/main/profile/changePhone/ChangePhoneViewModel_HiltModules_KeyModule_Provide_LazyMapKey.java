/*
 * Holds the fully qualified class name of ChangePhoneViewModel as a public static String, for use
 * as a lazy map key.
 */
package dk.lanvenor.app.features.main.profile.changePhone;

public abstract class ChangePhoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.profile.changePhone.ChangePhoneViewModel";}
