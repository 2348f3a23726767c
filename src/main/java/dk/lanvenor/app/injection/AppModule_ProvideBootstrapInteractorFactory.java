/*
 * Assembles a BootstrapInteractor from eight dependencies: server data, the network Api, the order
 * manager, the messages repository, the current customer, and storages for ticket type info, daily
 * zone prices and payment settings. The constructor and create only keep the module and the eight
 * providers. Each get() resolves all of them and passes them to the static provide method. That
 * method has the AppModule build the interactor and throws if the module returns null. The static
 * method can also be called directly by code that already holds all eight objects.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.BootstrapInteractor;
import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.tweaked.MessagesRepository;
import dk.lanvenor.app.core.data.storage.DailyZonePriceStorage;
import dk.lanvenor.app.core.data.storage.PaymentSettingsStorage;
import dk.lanvenor.app.core.data.storage.TicketTypeInfoStorage;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.core.domain.model.ServerData;

import javax.inject.Provider;

public final class AppModule_ProvideBootstrapInteractorFactory implements Factory<BootstrapInteractor> {
  /**
   * The module whose provideBootstrapInteractor method does the actual construction. It is used
   * for every get().
   */
  private final AppModule module;

  private final Provider<ServerData> serverDataProvider;

  private final Provider<Api> apiProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<TicketTypeInfoStorage> ticketTypeInfoStorageProvider;

  private final Provider<DailyZonePriceStorage> dailyZonePriceStorageProvider;

  private final Provider<PaymentSettingsStorage> paymentSettingsStorageProvider;

  /**
   * No provider is invoked here, so creating the factory triggers no network, storage or customer
   * lookups.
   */
  public AppModule_ProvideBootstrapInteractorFactory(AppModule module,
      Provider<ServerData> serverDataProvider, Provider<Api> apiProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<TicketTypeInfoStorage> ticketTypeInfoStorageProvider,
      Provider<DailyZonePriceStorage> dailyZonePriceStorageProvider,
      Provider<PaymentSettingsStorage> paymentSettingsStorageProvider) {
    this.module = module;
    this.serverDataProvider = serverDataProvider;
    this.apiProvider = apiProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.currentCustomerProvider = currentCustomerProvider;
    this.ticketTypeInfoStorageProvider = ticketTypeInfoStorageProvider;
    this.dailyZonePriceStorageProvider = dailyZonePriceStorageProvider;
    this.paymentSettingsStorageProvider = paymentSettingsStorageProvider;
  }

  @Override
  public BootstrapInteractor get() {
    // Java evaluates these arguments left to right, so the providers are resolved in the listed
    // order, server data first and payment settings last. If any provider throws, the later ones
    // are never called and the module is not reached. Nothing is cached, so each call repeats all
    // eight lookups.
    return provideBootstrapInteractor(module, serverDataProvider.get(), apiProvider.get(), orderManagerProvider.get(), messagesRepositoryProvider.get(), currentCustomerProvider.get(), ticketTypeInfoStorageProvider.get(), dailyZonePriceStorageProvider.get(), paymentSettingsStorageProvider.get());
  }

  /**
   * Static convenience that forwards its nine arguments unchanged to the constructor.
   */
  public static AppModule_ProvideBootstrapInteractorFactory create(AppModule module,
      Provider<ServerData> serverDataProvider, Provider<Api> apiProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<TicketTypeInfoStorage> ticketTypeInfoStorageProvider,
      Provider<DailyZonePriceStorage> dailyZonePriceStorageProvider,
      Provider<PaymentSettingsStorage> paymentSettingsStorageProvider) {
    return new AppModule_ProvideBootstrapInteractorFactory(module, serverDataProvider, apiProvider, orderManagerProvider, messagesRepositoryProvider, currentCustomerProvider, ticketTypeInfoStorageProvider, dailyZonePriceStorageProvider, paymentSettingsStorageProvider);
  }

  /**
   * The parameter order mirrors AppModule.provideBootstrapInteractor, and the values are passed
   * through unchanged in that order.
   */
  public static BootstrapInteractor provideBootstrapInteractor(AppModule instance,
      ServerData serverData, Api api, OrderManager orderManager,
      MessagesRepository messagesRepository, CurrentCustomer currentCustomer,
      TicketTypeInfoStorage ticketTypeInfoStorage,
      DailyZonePriceStorage dailyZonePriceStorage,
      PaymentSettingsStorage paymentSettingsStorage) {
    // checkNotNullFromProvides throws a NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideBootstrapInteractor(serverData, api, orderManager, messagesRepository, currentCustomer, ticketTypeInfoStorage, dailyZonePriceStorage, paymentSettingsStorage));
  }
}
