package dk.lanvenor.app.features.main.profile;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  /**
   * Both this field and sharedPrefsProvider supply SharedPrefsRepository. Whether they yield the
   * same object depends on that binding's scope.
   */
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<CurrentCustomer> customerProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public ProfileActivity_MembersInjector(Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> customerProvider,
      Provider<SharedPrefsRepository> sharedPrefsProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
    this.customerProvider = customerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CurrentCustomer> customerProvider, Provider<SharedPrefsRepository> sharedPrefsProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new ProfileActivity_MembersInjector(prefManagerProvider, customerProvider, sharedPrefsProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // The field declared in the base activity is set first, through BaseActivity's own injector.
    // The activity's own fields follow.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
    // Each provider is called once per injection, so injecting again replaces all four fields.
    injectCustomer(instance, customerProvider.get());
    injectSharedPrefs(instance, sharedPrefsProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  /**
   * Assigns the field directly, so customer must not be private in ProfileActivity.
   */
  public static void injectCustomer(ProfileActivity instance, CurrentCustomer customer) {
    instance.customer = customer;
  }

  /**
   * Direct assignment, so sharedPrefs must not be private in ProfileActivity.
   */
  public static void injectSharedPrefs(ProfileActivity instance,
      SharedPrefsRepository sharedPrefs) {
    instance.sharedPrefs = sharedPrefs;
  }

  /**
   * Direct assignment, so trackingManager must not be private in ProfileActivity.
   */
  public static void injectTrackingManager(ProfileActivity instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
