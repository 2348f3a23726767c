/*
 * Stores SpecialTicketSharedViewModel's fully qualified class name as a lazy class key name
 * string.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket;

public abstract class SpecialTicketSharedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "dk.lanvenor.app.features.main.othertickets.eventTicket.SpecialTicketSharedViewModel";
}
