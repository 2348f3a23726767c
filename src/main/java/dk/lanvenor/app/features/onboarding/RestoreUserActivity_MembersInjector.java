/*
 * Fills a RestoreUserActivity's injectable fields from three Dagger providers kept since
 * construction or create. injectMembers asks each provider for a value when it runs and writes it
 * into the activity. The preference repository goes through BaseActivity_MembersInjector, and the
 * customer and tracking manager go through this class's own static setters. Those setters take the
 * instance and the value, so a single field can be set without any provider.
 */
package dk.lanvenor.app.features.onboarding;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestoreUserActivity_MembersInjector implements MembersInjector<RestoreUserActivity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<CurrentCustomer> customerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public RestoreUserActivity_MembersInjector(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> customerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.customerProvider = customerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<RestoreUserActivity> create(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> customerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new RestoreUserActivity_MembersInjector(prefManagerProvider, customerProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(RestoreUserActivity instance) {
    // The inherited field is set first, then the two subclass fields. Each get() runs at injection
    // time, so if a provider throws, the fields before it stay assigned and the rest are left
    // untouched.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectCustomer(instance, customerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  // Assigns the field directly, which works only because the activity's field is visible from this
  // package.
  public static void injectCustomer(RestoreUserActivity instance, CurrentCustomer customer) {
    instance.customer = customer;
  }

  public static void injectTrackingManager(RestoreUserActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
