package dk.lanvenor.app.features.splash;

/**
 * Only the entry's presence matters; the boolean value carries no data.
 */
public abstract class SplashViewModel_HiltModules$KeyModule {
  // Marks SplashViewModel as present in the Hilt view model key map.
  public static boolean provide() {
    return true;
  }
}
