package dk.lanvenor.app.features.userconsent.details;

/**
 * Only the entry's presence matters; the boolean value carries no data.
 */
public abstract class DetailsConsentViewModel_HiltModules$KeyModule {
  // Marks DetailsConsentViewModel as present in the Hilt view model key map.
  public static boolean provide() {
    return true;
  }
}
