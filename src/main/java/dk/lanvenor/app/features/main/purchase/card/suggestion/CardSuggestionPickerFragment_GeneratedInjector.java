/*
 * Declares one method that takes a CardSuggestionPickerFragment whose injected members are to be
 * filled.
 */
package dk.lanvenor.app.features.main.purchase.card.suggestion;

public interface CardSuggestionPickerFragment_GeneratedInjector {
  void injectCardSuggestionPickerFragment(CardSuggestionPickerFragment cardSuggestionPickerFragment);
}
