package dk.lanvenor.app.features.main.profile.updateProfile;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injectable fields of a UserInfoCardActivity. It holds one Provider per field, and each
 * Provider is asked for a value once per injectMembers call.
 */
public final class UserInfoCardActivity_MembersInjector implements MembersInjector<UserInfoCardActivity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<CurrentCustomer> customerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public UserInfoCardActivity_MembersInjector(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> customerProvider, Provider<TrackingManager> trackingManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.customerProvider = customerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<UserInfoCardActivity> create(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> customerProvider, Provider<TrackingManager> trackingManagerProvider) {
    return new UserInfoCardActivity_MembersInjector(prefManagerProvider, customerProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(UserInfoCardActivity instance) {
    // The field declared on the base activity is filled first, through BaseActivity's injector,
    // and this class's own fields come after it. Each get() happens at injection time, so a scoped
    // binding yields its shared instance and an unscoped one yields a fresh instance.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    injectCustomer(instance, customerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * Static so a caller that already holds a resolved value can assign the field without going
   * through a Provider.
   */
  public static void injectCustomer(UserInfoCardActivity instance, CurrentCustomer customer) {
    instance.customer = customer;
  }

  public static void injectTrackingManager(UserInfoCardActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
