package dk.lanvenor.app.features.ticketviewer;

/**
 * Holds TrafficUpdatesViewModel's fully qualified class name as a string key.
 */
public abstract class TrafficUpdatesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.ticketviewer.TrafficUpdatesViewModel";
}
