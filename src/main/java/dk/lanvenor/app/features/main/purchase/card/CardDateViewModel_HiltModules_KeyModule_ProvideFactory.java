/*
 * Wraps KeyModule.provide as a Dagger Factory. get boxes the boolean from the static provide.
 * create always returns one shared instance, which the nested holder class creates the first time
 * create is called.
 */
package dk.lanvenor.app.features.main.purchase.card;

import dagger.internal.Factory;

public final class CardDateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CardDateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CardDateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CardDateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardDateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
