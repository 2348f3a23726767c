/*
 * Holds the FindTicketViewModel class name as the string key behind the KeyModule's lazy map
 * entry.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home;

public abstract class FindTicketViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketViewModel";
}
