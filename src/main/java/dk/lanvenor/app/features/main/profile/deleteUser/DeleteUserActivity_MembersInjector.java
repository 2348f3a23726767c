package dk.lanvenor.app.features.main.profile.deleteUser;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a DeleteUserActivity: first the pref manager declared on the base
 * activity, then its own tracking manager.
 */
public final class DeleteUserActivity_MembersInjector implements MembersInjector<DeleteUserActivity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public DeleteUserActivity_MembersInjector(Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<DeleteUserActivity> create(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new DeleteUserActivity_MembersInjector(prefManagerProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(DeleteUserActivity instance) {
    // The base-class field goes through the base activity's injector, so it is always set before
    // the subclass field.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * Static so it can be called without an injector instance. It assigns the value as given, with
   * no null check.
   */
  public static void injectTrackingManager(DeleteUserActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
