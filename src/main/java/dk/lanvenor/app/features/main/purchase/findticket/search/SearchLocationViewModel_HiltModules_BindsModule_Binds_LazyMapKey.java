/*
 * Holds the fully qualified SearchLocationViewModel class name as a string lazy map key for the
 * binds entry.
 */
package dk.lanvenor.app.features.main.purchase.findticket.search;

public abstract class SearchLocationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.findticket.search.SearchLocationViewModel";
}
