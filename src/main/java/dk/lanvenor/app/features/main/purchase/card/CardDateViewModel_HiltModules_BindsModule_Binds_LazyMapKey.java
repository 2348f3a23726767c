/*
 * Holds the fully qualified CardDateViewModel class name as a string, for lazy class keying.
 */
package dk.lanvenor.app.features.main.purchase.card;

public abstract class CardDateViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.card.CardDateViewModel";
}
