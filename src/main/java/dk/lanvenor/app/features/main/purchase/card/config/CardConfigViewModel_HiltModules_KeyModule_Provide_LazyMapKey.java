/*
 * Holds the CardConfigViewModel fully qualified class name as a string, used for lazy class
 * keying.
 */
package dk.lanvenor.app.features.main.purchase.card.config;

public abstract class CardConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.card.config.CardConfigViewModel";
}
