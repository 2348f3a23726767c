package dk.lanvenor.app.core.usecases.ticket;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies UpdatePushNotificationSettingsUseCase from the current customer, shared preferences and
 * a dispatcher.
 */
public final class UpdatePushNotificationSettingsUseCase_Factory implements Factory<UpdatePushNotificationSettingsUseCase> {
  /**
   * This holds a provider of CurrentCustomer, not the customer itself. The value is read only when
   * get() builds a use case, so each instance gets whatever the binding yields at that moment.
   */
  private final Provider<CurrentCustomer> customerProvider;

  private final Provider<SharedPrefsRepository> preferencesProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public UpdatePushNotificationSettingsUseCase_Factory(Provider<CurrentCustomer> customerProvider,
      Provider<SharedPrefsRepository> preferencesProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.customerProvider = customerProvider;
    this.preferencesProvider = preferencesProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public UpdatePushNotificationSettingsUseCase get() {
    // A new use case is built per call. The customer is resolved first, then preferences, then the
    // dispatcher.
    return newInstance(customerProvider.get(), preferencesProvider.get(), coroutineDispatcherProvider.get());
  }

  public static UpdatePushNotificationSettingsUseCase_Factory create(
      Provider<CurrentCustomer> customerProvider,
      Provider<SharedPrefsRepository> preferencesProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new UpdatePushNotificationSettingsUseCase_Factory(customerProvider, preferencesProvider, coroutineDispatcherProvider);
  }

  public static UpdatePushNotificationSettingsUseCase newInstance(CurrentCustomer customer,
      SharedPrefsRepository preferences, CoroutineDispatcher coroutineDispatcher) {
    return new UpdatePushNotificationSettingsUseCase(customer, preferences, coroutineDispatcher);
  }
}
