package dk.lanvenor.app.features.userconsent;

/**
 * Only the entry's presence matters; the boolean value carries no data.
 */
public abstract class SharedConsentViewModel_HiltModules$KeyModule {
  // Marks SharedConsentViewModel as present in the Hilt view model key map.
  public static boolean provide() {
    return true;
  }
}
