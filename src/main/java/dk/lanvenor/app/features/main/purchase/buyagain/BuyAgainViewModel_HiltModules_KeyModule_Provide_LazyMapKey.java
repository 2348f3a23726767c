/*
 * Holds the fully qualified BuyAgainViewModel class name as a string, for lazy class keying.
 */
package dk.lanvenor.app.features.main.purchase.buyagain;

public abstract class BuyAgainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.buyagain.BuyAgainViewModel";
}
