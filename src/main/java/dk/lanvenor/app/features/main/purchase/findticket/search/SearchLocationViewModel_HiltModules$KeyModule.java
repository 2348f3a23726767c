package dk.lanvenor.app.features.main.purchase.findticket.search;

public abstract class SearchLocationViewModel_HiltModules$KeyModule {
  /**
   * Only the key's presence matters here; the value is always true.
   */
  public static boolean provide() {
    return true;
  }
}
