/*
 * A component implements this method to inject CardSuggestionPickerShard fields.
 */
package dk.lanvenor.app.features.main.purchase.card;

public interface CardSuggestionPickerShard_GeneratedInjector {
  void injectCardSuggestionPickerShard(CardSuggestionPickerShard cardSuggestionPickerShard);
}
