/*
 * Wraps KeyModule.provide as a Dagger factory that supplies the marker adding RouteViewModel to
 * Hilt's key set. get boxes the true returned by provide into a Boolean.
 */
package dk.lanvenor.app.features.main.purchase;

import dagger.internal.Factory;

public final class RouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RouteViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built lazily, once, through JVM class initialisation when create first reads it.
     */
    private static final RouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
