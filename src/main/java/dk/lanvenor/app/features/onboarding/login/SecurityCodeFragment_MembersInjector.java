/*
 * Fills a SecurityCodeFragment's customer, customer repository and tracking manager fields. The
 * three providers are stored by the constructor or create. injectMembers reads each provider once
 * per call, in that order, and passes each value to a static setter that writes the fragment's
 * package-visible field. Because each setter takes the instance and the value, any one field can
 * be set without going through a provider.
 */
package dk.lanvenor.app.features.onboarding.login;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecurityCodeFragment_MembersInjector implements MembersInjector<SecurityCodeFragment> {
  private final Provider<CurrentCustomer> customerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public SecurityCodeFragment_MembersInjector(Provider<CurrentCustomer> customerProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.customerProvider = customerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<SecurityCodeFragment> create(
      Provider<CurrentCustomer> customerProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new SecurityCodeFragment_MembersInjector(customerProvider, customerRepositoryProvider, trackingManagerProvider);
  }

  @Override
  public void injectMembers(SecurityCodeFragment instance) {
    // Providers are queried here, not when the injector is built, so building the injector creates
    // none of these objects. A provider that throws ends injectMembers with the earlier fields
    // already assigned.
    injectCustomer(instance, customerProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectCustomer(SecurityCodeFragment instance, CurrentCustomer customer) {
    instance.customer = customer;
  }

  public static void injectCustomerRepository(SecurityCodeFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectTrackingManager(SecurityCodeFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
