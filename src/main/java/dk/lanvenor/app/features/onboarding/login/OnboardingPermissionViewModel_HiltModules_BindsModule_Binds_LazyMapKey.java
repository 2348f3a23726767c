/*
 * Holds OnboardingPermissionViewModel's fully qualified class name as the string key for its lazy
 * binding.
 */
package dk.lanvenor.app.features.onboarding.login;

public abstract class OnboardingPermissionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.onboarding.login.OnboardingPermissionViewModel";
}
