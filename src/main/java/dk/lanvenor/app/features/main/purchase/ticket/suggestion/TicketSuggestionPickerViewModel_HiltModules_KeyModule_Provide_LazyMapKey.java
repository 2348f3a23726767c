/*
 * Holds the fully qualified TicketSuggestionPickerViewModel class name as the string key behind
 * the KeyModule's lazy map entry.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion;

public abstract class TicketSuggestionPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.ticket.suggestion.TicketSuggestionPickerViewModel";
}
