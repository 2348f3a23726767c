/*
 * Sets the trackingManager field on a CardSuggestionPickerShard that was already constructed.
 * injectMembers fetches a TrackingManager from the stored provider on each call and passes it to
 * the static injectTrackingManager. Callers can also use that method directly with their own
 * TrackingManager.
 */
package dk.lanvenor.app.features.main.purchase.card;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.TrackingManager;

import javax.inject.Provider;

public final class CardSuggestionPickerShard_MembersInjector implements MembersInjector<CardSuggestionPickerShard> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public CardSuggestionPickerShard_MembersInjector(
      Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<CardSuggestionPickerShard> create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new CardSuggestionPickerShard_MembersInjector(trackingManagerProvider);
  }

  @Override
  public void injectMembers(CardSuggestionPickerShard instance) {
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectTrackingManager(CardSuggestionPickerShard instance,
      TrackingManager trackingManager) {
    // The field is assigned directly, replacing any earlier value, so it must not be private.
    instance.trackingManager = trackingManager;
  }
}
