/*
 * Stores DiscountCodeViewModel's fully qualified class name as the lazy class key name string.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.config;

public abstract class DiscountCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "dk.lanvenor.app.features.main.othertickets.eventTicket.config.DiscountCodeViewModel";
}
