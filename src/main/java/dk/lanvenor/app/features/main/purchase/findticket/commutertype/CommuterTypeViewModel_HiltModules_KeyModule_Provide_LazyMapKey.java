/*
 * Holds the CommuterTypeViewModel fully qualified class name as a string, used for lazy class
 * keying lookups.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype;

public abstract class CommuterTypeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.findticket.commutertype.CommuterTypeViewModel";
}
