/*
 * Declares the one method Hilt calls to inject a TicketSuggestionPickerShard's fields.
 */
package dk.lanvenor.app.features.main.purchase.ticket;

public interface TicketSuggestionPickerShard_GeneratedInjector {
  void injectTicketSuggestionPickerShard(TicketSuggestionPickerShard ticketSuggestionPickerShard);
}
