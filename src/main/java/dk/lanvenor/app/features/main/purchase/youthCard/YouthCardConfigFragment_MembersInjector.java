/*
 * Field setters for YouthCardConfigFragment; each writes one field and is independent of the
 * other, so call order does not matter.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.ServerDataRepository;

public abstract class YouthCardConfigFragment_MembersInjector {
  public static void injectServerData(YouthCardConfigFragment instance,
      ServerDataRepository serverData) {
    // The direct write needs serverData to be visible within this package; null is stored as
    // given.
    instance.serverData = serverData;
  }

  public static void injectTrackingManager(YouthCardConfigFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
