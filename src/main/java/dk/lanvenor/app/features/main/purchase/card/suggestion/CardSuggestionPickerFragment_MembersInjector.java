/*
 * Assigns a supplied TrackingManager to a CardSuggestionPickerFragment's trackingManager field,
 * replacing any earlier value without checks.
 */
package dk.lanvenor.app.features.main.purchase.card.suggestion;

import dk.lanvenor.app.core.data.managers.TrackingManager;

public abstract class CardSuggestionPickerFragment_MembersInjector {
  public static void injectTrackingManager(CardSuggestionPickerFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
