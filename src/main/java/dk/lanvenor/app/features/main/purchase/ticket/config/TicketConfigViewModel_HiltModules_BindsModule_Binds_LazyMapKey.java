/*
 * Holds the TicketConfigViewModel class name as a string lazy map key for the binds entry.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config;

public abstract class TicketConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.ticket.config.TicketConfigViewModel";
}
