/*
 * Holds the FastConfigViewModel fully qualified class name as a string, used for lazy class
 * keying.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase;

public abstract class FastConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigViewModel";
}
