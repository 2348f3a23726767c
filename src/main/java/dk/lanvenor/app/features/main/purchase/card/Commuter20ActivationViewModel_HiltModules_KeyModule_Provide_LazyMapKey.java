/*
 * Holds the Commuter20ActivationViewModel fully qualified class name as a string, used for lazy
 * class keying.
 */
package dk.lanvenor.app.features.main.purchase.card;

public abstract class Commuter20ActivationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.card.Commuter20ActivationViewModel";
}
