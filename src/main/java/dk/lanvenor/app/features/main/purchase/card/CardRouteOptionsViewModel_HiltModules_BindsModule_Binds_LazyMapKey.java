/*
 * Holds the CardRouteOptionsViewModel fully qualified class name as a string, used for lazy class
 * keying.
 */
package dk.lanvenor.app.features.main.purchase.card;

public abstract class CardRouteOptionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.card.CardRouteOptionsViewModel";
}
