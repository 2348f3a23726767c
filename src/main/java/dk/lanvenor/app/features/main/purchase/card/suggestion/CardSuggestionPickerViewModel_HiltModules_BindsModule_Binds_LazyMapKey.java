/*
 * Holds the CardSuggestionPickerViewModel fully qualified class name as a string, used for lazy
 * class keying.
 */
package dk.lanvenor.app.features.main.purchase.card.suggestion;

public abstract class CardSuggestionPickerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.card.suggestion.CardSuggestionPickerViewModel";
}
