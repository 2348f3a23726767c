package dk.lanvenor.app.features.splash;

/**
 * Implemented by the component that injects SplashActivity; the injecting base calls it once.
 */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
