/*
 * Field setters for PermissionGrantFragment; each writes one field and is independent of the
 * other, so call order does not matter.
 */
package dk.lanvenor.app.features.onboarding.login;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class PermissionGrantFragment_MembersInjector {
  public static void injectSharedPref(PermissionGrantFragment instance,
      SharedPrefsRepository sharedPref) {
    // The direct write needs sharedPref to be visible within this package; null is stored as
    // given.
    instance.sharedPref = sharedPref;
  }

  public static void injectTrackingManager(PermissionGrantFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
