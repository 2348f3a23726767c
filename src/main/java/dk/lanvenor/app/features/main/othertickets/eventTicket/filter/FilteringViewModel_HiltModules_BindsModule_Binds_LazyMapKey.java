/*
 * Stores FilteringViewModel's fully qualified class name as the lazy class key name string.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter;

public abstract class FilteringViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "dk.lanvenor.app.features.main.othertickets.eventTicket.filter.FilteringViewModel";
}
