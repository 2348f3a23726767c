/*
 * Keeps FilteringViewModel's qualified class name as the lazy key name for its provider entry.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter;

public abstract class FilteringViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "dk.lanvenor.app.features.main.othertickets.eventTicket.filter.FilteringViewModel";
}
