/*
 * Holds the fully qualified SearchLocationViewModel class name as the string key behind the
 * KeyModule's lazy map entry.
 */
package dk.lanvenor.app.features.main.purchase.findticket.search;

public abstract class SearchLocationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.findticket.search.SearchLocationViewModel";
}
