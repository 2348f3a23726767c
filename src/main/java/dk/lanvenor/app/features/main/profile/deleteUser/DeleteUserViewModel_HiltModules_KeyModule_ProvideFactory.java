/*
 * Exposes KeyModule.provide() as a Boolean factory for the view model key set. create() returns
 * one shared instance held in a lazily loaded holder class, and get() always yields true.
 */
package dk.lanvenor.app.features.main.profile.deleteUser;

import dagger.internal.Factory;

public final class DeleteUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeleteUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeleteUserViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DeleteUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeleteUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
