/*
 * Sets SourceDestPicker's trackingManager field when Dagger injects an existing picker.
 * injectMembers pulls one TrackingManager from the provider on every call and passes it to the
 * static injectTrackingManager, which can also be called directly with an instance.
 */
package dk.lanvenor.app.features.main.purchase;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.TrackingManager;

import javax.inject.Provider;

public final class SourceDestPicker_MembersInjector implements MembersInjector<SourceDestPicker> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public SourceDestPicker_MembersInjector(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<SourceDestPicker> create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new SourceDestPicker_MembersInjector(trackingManagerProvider);
  }

  @Override
  public void injectMembers(SourceDestPicker instance) {
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectTrackingManager(SourceDestPicker instance,
      TrackingManager trackingManager) {
    // This is a direct field write, so trackingManager cannot be private in SourceDestPicker.
    // Making it private breaks this line at compile time.
    instance.trackingManager = trackingManager;
  }
}
