/*
 * Supplies UserInfoViewModel to Dagger with no dependencies. create always returns the same shared
 * factory, but each get still builds a new view model through newInstance.
 */
package dk.lanvenor.app.features.main.profile.updateProfile;

import dagger.internal.Factory;

public final class UserInfoViewModel_Factory implements Factory<UserInfoViewModel> {
  @Override
  public UserInfoViewModel get() {
    return newInstance();
  }

  public static UserInfoViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserInfoViewModel newInstance() {
    return new UserInfoViewModel();
  }

  /**
   * The holder class delays building the shared factory until create first reads INSTANCE, and JVM
   * class initialisation makes that happen only once.
   */
  private static final class InstanceHolder {
    private static final UserInfoViewModel_Factory INSTANCE = new UserInfoViewModel_Factory();
  }
}
