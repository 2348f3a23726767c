/*
 * Exposes KeyModule's constant as a Dagger Factory<Boolean> and shares a single instance of it.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

import dagger.internal.Factory;

public final class MitIDAuthViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true into a Boolean.
    return provide();
  }

  public static MitIDAuthViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first use, so the JVM creates the single instance lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MitIDAuthViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MitIDAuthViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MitIDAuthViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
