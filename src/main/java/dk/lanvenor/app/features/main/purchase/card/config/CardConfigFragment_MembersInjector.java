/*
 * Static helpers that each write one supplied dependency straight into a CardConfigFragment field;
 * they share no state, so their call order does not matter.
 */
package dk.lanvenor.app.features.main.purchase.card.config;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.ServerDataRepository;

public abstract class CardConfigFragment_MembersInjector {
  public static void injectServerData(CardConfigFragment instance,
      ServerDataRepository serverData) {
    // A plain field write with no null check, so a null argument leaves the field null.
    instance.serverData = serverData;
  }

  public static void injectTrackingManager(CardConfigFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
