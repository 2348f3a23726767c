/*
 * Declares the single method through which a TicketSuggestionPickerFragment has its dependencies
 * injected.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion;

public interface TicketSuggestionPickerFragment_GeneratedInjector {
  void injectTicketSuggestionPickerFragment(
      TicketSuggestionPickerFragment ticketSuggestionPickerFragment);
}
