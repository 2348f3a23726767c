/*
 * Supplies UpdatePushNotificationSettingsUseCase to Dagger from four providers: a CustomerManager,
 * a CustomerRepository, a SharedPrefsRepository and a CoroutineDispatcher. The constructor and
 * create() only store them. get() resolves all four at call time and forwards them through
 * newInstance(), the one spot here that calls the use case constructor. Parameter names differ
 * from the types they carry, so the argument order, not the names, ties each provider to its
 * constructor slot.
 */
package dk.lanvenor.app.core.usecases.ticket;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdatePushNotificationSettingsUseCase_Factory implements Factory<UpdatePushNotificationSettingsUseCase> {
  /**
   * This holds a provider of CustomerManager, not the customer itself. The value is read only when
   * get() builds a use case, so each instance gets whatever the binding yields at that moment.
   */
  private final Provider<CustomerManager> customerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  /**
   * Yields the SharedPrefsRepository that becomes the third constructor argument, after the
   * customer repository and before the dispatcher.
   */
  private final Provider<SharedPrefsRepository> preferencesProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public UpdatePushNotificationSettingsUseCase_Factory(Provider<CustomerManager> customerProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> preferencesProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.customerProvider = customerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public UpdatePushNotificationSettingsUseCase get() {
    // The four provider calls run left to right; if any throws, the later ones are not asked and
    // no use case is created.
    return newInstance(customerProvider.get(), customerRepositoryProvider.get(), preferencesProvider.get(), coroutineDispatcherProvider.get());
  }

  public static UpdatePushNotificationSettingsUseCase_Factory create(
      Provider<CustomerManager> customerProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SharedPrefsRepository> preferencesProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new UpdatePushNotificationSettingsUseCase_Factory(customerProvider, customerRepositoryProvider, preferencesProvider, coroutineDispatcherProvider);
  }

  public static UpdatePushNotificationSettingsUseCase newInstance(CustomerManager customer,
      CustomerRepository customerRepository,
      SharedPrefsRepository preferences, CoroutineDispatcher coroutineDispatcher) {
    return new UpdatePushNotificationSettingsUseCase(customer, customerRepository, preferences, coroutineDispatcher);
  }
}
