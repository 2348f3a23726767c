/*
 * Holds the same name string as the lazy key of OnboardingPermissionViewModel's key-set entry.
 */
package dk.lanvenor.app.features.onboarding.login;

public abstract class OnboardingPermissionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.onboarding.login.OnboardingPermissionViewModel";
}
