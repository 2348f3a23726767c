package dk.lanvenor.app.features.payment;

public abstract class PinCodeViewModel_HiltModules$KeyModule {
  /**
   * Always returns true, so the value carries nothing beyond the entry existing.
   */
  public static boolean provide() {
    return true;
  }
}
