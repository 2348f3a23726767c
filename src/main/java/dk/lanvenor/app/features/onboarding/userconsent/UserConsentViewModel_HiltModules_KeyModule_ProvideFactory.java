/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. Both get() and the static provide()
 * return that method's result, which is true.
 */
package dk.lanvenor.app.features.onboarding.userconsent;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserConsentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserConsentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserConsentViewModel_HiltModules.KeyModule.provide();
  }

  // Creates the single shared factory only when create() first reads INSTANCE. The JVM's class
  // initialization makes that creation happen once, even across threads.
  private static final class InstanceHolder {
    private static final UserConsentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserConsentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
