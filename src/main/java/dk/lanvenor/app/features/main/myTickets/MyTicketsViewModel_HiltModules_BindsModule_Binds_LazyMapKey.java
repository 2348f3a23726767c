/*
 * Stores MyTicketsViewModel's fully qualified class name as the lazy class key name.
 */
package dk.lanvenor.app.features.main.myTickets;

public abstract class MyTicketsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "dk.lanvenor.app.features.main.myTickets.MyTicketsViewModel";
}
