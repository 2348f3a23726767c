/*
 * Sets the trackingManager field on an AddonZonePickerShard that was created elsewhere.
 * injectMembers asks the stored provider for a TrackingManager on every call and hands it to the
 * static injectTrackingManager. Callers that already hold a TrackingManager can call
 * injectTrackingManager directly.
 */
package dk.lanvenor.app.features.main.purchase.addonzone;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.TrackingManager;

import javax.inject.Provider;

public final class AddonZonePickerShard_MembersInjector implements MembersInjector<AddonZonePickerShard> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public AddonZonePickerShard_MembersInjector(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<AddonZonePickerShard> create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new AddonZonePickerShard_MembersInjector(trackingManagerProvider);
  }

  @Override
  public void injectMembers(AddonZonePickerShard instance) {
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectTrackingManager(AddonZonePickerShard instance,
      TrackingManager trackingManager) {
    // The field is written directly, so it cannot be private. Any value already in it is
    // overwritten.
    instance.trackingManager = trackingManager;
  }
}
