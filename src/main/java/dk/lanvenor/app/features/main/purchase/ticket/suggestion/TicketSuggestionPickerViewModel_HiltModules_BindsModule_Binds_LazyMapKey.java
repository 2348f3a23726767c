/*
 * Holds the fully qualified TicketSuggestionPickerViewModel class name as a string lazy map key
 * for the binds entry.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion;

public abstract class TicketSuggestionPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.ticket.suggestion.TicketSuggestionPickerViewModel";
}
