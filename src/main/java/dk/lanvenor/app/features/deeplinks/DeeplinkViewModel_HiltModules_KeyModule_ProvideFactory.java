/*
 * Exposes KeyModule's constant true flag as a Factory<Boolean>. create hands out one shared
 * instance, created on first access through the holder class, and get and provide both forward to
 * KeyModule.provide.
 */
package dk.lanvenor.app.features.deeplinks;

import dagger.internal.Factory;

public final class DeeplinkViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeeplinkViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeeplinkViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final DeeplinkViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeeplinkViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
