/*
 * Exposes the boolean returned by MessageViewModel_HiltModules.KeyModule.provide() as a Factory.
 * create() hands out one shared instance, and get() forwards to the static provide().
 */
package dk.lanvenor.app.features.main.messageCenter;

import dagger.internal.Factory;

public final class MessageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed here because Factory returns an object type.
    return provide();
  }

  public static MessageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MessageViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MessageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
