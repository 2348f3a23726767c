/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean. get() and the static provide() both
 * return that method's result, which is true.
 */
package dk.lanvenor.app.features.payment;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardSelectPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CardSelectPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CardSelectPaymentViewModel_HiltModules.KeyModule.provide();
  }

  // Creates the one shared factory only when create() first reads INSTANCE. JVM class
  // initialization makes that creation happen once, even when several threads call create()
  // together.
  private static final class InstanceHolder {
    private static final CardSelectPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CardSelectPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
