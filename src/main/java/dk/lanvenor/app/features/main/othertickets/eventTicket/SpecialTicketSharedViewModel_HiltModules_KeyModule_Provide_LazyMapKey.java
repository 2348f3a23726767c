/*
 * Keeps SpecialTicketSharedViewModel's qualified class name as the lazy key name for its provider
 * entry.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket;

public abstract class SpecialTicketSharedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "dk.lanvenor.app.features.main.othertickets.eventTicket.SpecialTicketSharedViewModel";
}
