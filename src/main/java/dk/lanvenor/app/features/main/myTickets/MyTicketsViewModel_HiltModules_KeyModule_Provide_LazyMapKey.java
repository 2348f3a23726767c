/*
 * Keeps MyTicketsViewModel's qualified class name as the lazy key for its provider entry.
 */
package dk.lanvenor.app.features.main.myTickets;

public abstract class MyTicketsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static String lazyClassKeyName = "dk.lanvenor.app.features.main.myTickets.MyTicketsViewModel";
}
