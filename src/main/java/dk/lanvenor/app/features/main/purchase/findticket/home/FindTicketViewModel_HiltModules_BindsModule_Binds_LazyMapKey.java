/*
 * Holds the FindTicketViewModel class name as a string lazy map key for the binds entry.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home;

public abstract class FindTicketViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketViewModel";
}
