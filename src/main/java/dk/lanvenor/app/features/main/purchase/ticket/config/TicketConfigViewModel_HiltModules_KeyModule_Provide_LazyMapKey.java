/*
 * Holds the TicketConfigViewModel class name as the string key behind the KeyModule's lazy map
 * entry.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config;

public abstract class TicketConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.ticket.config.TicketConfigViewModel";
}
