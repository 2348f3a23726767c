/*
 * Stores SpecialTicketConfigViewModel's fully qualified class name as the lazy class key name
 * string for its map entry.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.config;

public abstract class SpecialTicketConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "dk.lanvenor.app.features.main.othertickets.eventTicket.config.SpecialTicketConfigViewModel";
}
