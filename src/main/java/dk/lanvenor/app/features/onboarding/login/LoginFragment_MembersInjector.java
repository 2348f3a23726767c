/*
 * Sets a LoginFragment's customer and tracking manager fields from two Dagger providers held since
 * construction or create. injectMembers takes one value from each provider at the moment it runs
 * and hands it to the matching static setter, which assigns the fragment's package-visible field.
 * A setter can also be called alone with a ready value.
 */
package dk.lanvenor.app.features.onboarding.login;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<CurrentCustomer> customerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public LoginFragment_MembersInjector(Provider<CurrentCustomer> customerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.customerProvider = customerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<CurrentCustomer> customerProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new LoginFragment_MembersInjector(customerProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Only these two fields are set; no base-class injector is called, unlike the activity
    // injector above.
    injectCustomer(instance, customerProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectCustomer(LoginFragment instance, CurrentCustomer customer) {
    instance.customer = customer;
  }

  public static void injectTrackingManager(LoginFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
