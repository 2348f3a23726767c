package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker;

public abstract class CommuterPickerViewModel_HiltModules$KeyModule {
  /**
   * Only the key's presence matters here; the value is always true.
   */
  public static boolean provide() {
    return true;
  }
}
