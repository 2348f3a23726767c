package dk.lanvenor.app.features.privacy;

/**
 * Only the entry's presence matters; the boolean value carries no data.
 */
public abstract class PrivacyViewModel_HiltModules$KeyModule {
  // Marks PrivacyViewModel as present in the Hilt view model key map.
  public static boolean provide() {
    return true;
  }
}
