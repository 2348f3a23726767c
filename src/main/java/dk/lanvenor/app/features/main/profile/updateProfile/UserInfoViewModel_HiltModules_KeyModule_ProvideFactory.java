/*
 * Wraps KeyModule.provide as a Dagger factory, so the marker that adds UserInfoViewModel to Hilt's
 * key set can be supplied on request. get boxes the true returned by provide into a Boolean.
 */
package dk.lanvenor.app.features.main.profile.updateProfile;

import dagger.internal.Factory;

public final class UserInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is created lazily through class initialisation, the first time create
   * reads it.
   */
  private static final class InstanceHolder {
    private static final UserInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
