/*
 * Wraps the KeyModule's constant marker as a Dagger Factory of Boolean. This lets Hilt fill in the
 * HomeShardViewModel entry of its view model key set when it is needed.
 */
package dk.lanvenor.app.features.main.home;

import dagger.internal.Factory;

public final class HomeShardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeShardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls KeyModule.provide, which always returns true, and get boxes that result.
   */
  public static boolean provide() {
    return HomeShardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomeShardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeShardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
