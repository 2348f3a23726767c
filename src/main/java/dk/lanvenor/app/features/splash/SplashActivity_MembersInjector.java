/*
 * Writes the given TrackingManager straight into the trackingManager field of an existing
 * SplashActivity instance.
 */
package dk.lanvenor.app.features.splash;

import dk.lanvenor.app.core.data.managers.TrackingManager;

public abstract class SplashActivity_MembersInjector {
  public static void injectTrackingManager(SplashActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
