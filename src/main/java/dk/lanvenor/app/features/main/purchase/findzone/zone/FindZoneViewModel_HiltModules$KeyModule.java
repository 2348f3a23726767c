package dk.lanvenor.app.features.main.purchase.findzone.zone;

public abstract class FindZoneViewModel_HiltModules$KeyModule {
  /**
   * Only the key's presence matters here; the value is always true.
   */
  public static boolean provide() {
    return true;
  }
}
