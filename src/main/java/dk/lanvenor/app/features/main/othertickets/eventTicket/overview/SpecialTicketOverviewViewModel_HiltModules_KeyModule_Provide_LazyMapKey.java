/*
 * Keeps SpecialTicketOverviewViewModel's qualified class name as the lazy key name for its key-set
 * provider entry.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview;

public abstract class SpecialTicketOverviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "dk.lanvenor.app.features.main.othertickets.eventTicket.overview.SpecialTicketOverviewViewModel";
}
