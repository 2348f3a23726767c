package dk.lanvenor.app.features.main.purchase.card.suggestion;

public abstract class CardSuggestionPickerViewModel_HiltModules$KeyModule {
  /**
   * Always returns true, so this ViewModel's key is always registered.
   */
  public static boolean provide() {
    return true;
  }
}
