/*
 * Fills the one TrackingManager field of a CityPassTypeShard. It stores a provider at construction
 * and reads it on each injectMembers call.
 */
package dk.lanvenor.app.features.main.purchase.citypass;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.TrackingManager;

import javax.inject.Provider;

public final class CityPassTypeShard_MembersInjector implements MembersInjector<CityPassTypeShard> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public CityPassTypeShard_MembersInjector(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<CityPassTypeShard> create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new CityPassTypeShard_MembersInjector(trackingManagerProvider);
  }

  @Override
  public void injectMembers(CityPassTypeShard instance) {
    // get() runs once per injection, so injecting the same shard twice overwrites the field with
    // whatever the provider returns the second time.
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectTrackingManager(CityPassTypeShard instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
