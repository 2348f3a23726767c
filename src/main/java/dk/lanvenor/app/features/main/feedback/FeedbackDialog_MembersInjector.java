/*
 * Fills the device, current customer and repository fields of a FeedbackDialog that has already
 * been built. The constructor or create stores one Provider for each dependency. injectMembers
 * then takes a value from each Provider and passes it to the matching static setter, which writes
 * the field directly. The setters can also be called on their own to set one field.
 */
package dk.lanvenor.app.features.main.feedback;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.CustomerRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.core.domain.model.Device;

import javax.inject.Provider;

public final class FeedbackDialog_MembersInjector implements MembersInjector<FeedbackDialog> {
  private final Provider<Device> deviceProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<CustomerRepository> repositoryProvider;

  public FeedbackDialog_MembersInjector(Provider<Device> deviceProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<CustomerRepository> repositoryProvider) {
    this.deviceProvider = deviceProvider;
    this.currentCustomerProvider = currentCustomerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FeedbackDialog> create(Provider<Device> deviceProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<CustomerRepository> repositoryProvider) {
    return new FeedbackDialog_MembersInjector(deviceProvider, currentCustomerProvider, repositoryProvider);
  }

  /**
   * Each Provider is asked again on every injection, so whether the dialog shares an object
   * depends on how that binding is scoped. The fields are set in a fixed order; if a provider
   * throws, every field after it keeps its old value.
   */
  @Override
  public void injectMembers(FeedbackDialog instance) {
    injectDevice(instance, deviceProvider.get());
    injectCurrentCustomer(instance, currentCustomerProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * The setter assigns the field directly, so FeedbackDialog's fields must be visible from this
   * package rather than private.
   */
  public static void injectDevice(FeedbackDialog instance, Device device) {
    instance.device = device;
  }

  public static void injectCurrentCustomer(FeedbackDialog instance,
      CurrentCustomer currentCustomer) {
    instance.currentCustomer = currentCustomer;
  }

  public static void injectRepository(FeedbackDialog instance, CustomerRepository repository) {
    instance.repository = repository;
  }
}
