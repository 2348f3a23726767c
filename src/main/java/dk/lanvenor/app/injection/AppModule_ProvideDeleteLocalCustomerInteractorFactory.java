/*
 * Builds a DeleteLocalCustomerInteractor from seven dependencies: customer, message, payment card
 * and card type count storages, the order manager, the shared preferences repository and the
 * tracking manager. The constructor and create only store the module and the providers. Each get()
 * resolves all seven and hands them to the static provide method. That method has the AppModule
 * construct the interactor and throws if the module returns null. Because the storages are
 * resolved at call time, the interactor receives whatever instances the providers supply at that
 * moment.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.DeleteLocalCustomerInteractor;
import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.storage.CustomerStorage;
import dk.lanvenor.app.core.data.storage.MessagesStorage;
import dk.lanvenor.app.core.data.storage.PaymentCardTypeCountsStorage;
import dk.lanvenor.app.core.data.storage.PaymentCardsStorage;

import javax.inject.Provider;

public final class AppModule_ProvideDeleteLocalCustomerInteractorFactory implements Factory<DeleteLocalCustomerInteractor> {
  /**
   * The module that performs the construction, held for the factory's lifetime.
   */
  private final AppModule module;

  private final Provider<CustomerStorage> customerStorageProvider;

  /**
   * Named messageStorageProvider but typed MessagesStorage. Its value is passed as the
   * messagesStorage argument of the provide method.
   */
  private final Provider<MessagesStorage> messageStorageProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<PaymentCardsStorage> paymentCardsStorageProvider;

  private final Provider<PaymentCardTypeCountsStorage> paymentCardTypeCountsStorageProvider;

  /**
   * Providers are only stored here, so no storage or manager is created until get() runs.
   */
  public AppModule_ProvideDeleteLocalCustomerInteractorFactory(AppModule module,
      Provider<CustomerStorage> customerStorageProvider,
      Provider<MessagesStorage> messageStorageProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentCardsStorage> paymentCardsStorageProvider,
      Provider<PaymentCardTypeCountsStorage> paymentCardTypeCountsStorageProvider) {
    this.module = module;
    this.customerStorageProvider = customerStorageProvider;
    this.messageStorageProvider = messageStorageProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.paymentCardsStorageProvider = paymentCardsStorageProvider;
    this.paymentCardTypeCountsStorageProvider = paymentCardTypeCountsStorageProvider;
  }

  @Override
  public DeleteLocalCustomerInteractor get() {
    // Arguments are evaluated left to right, so the customer storage provider is called first and
    // the card type counts storage provider last. A throwing provider stops the ones after it and
    // the module call. Every get() repeats all seven lookups because nothing is cached.
    return provideDeleteLocalCustomerInteractor(module, customerStorageProvider.get(), messageStorageProvider.get(), orderManagerProvider.get(), prefManagerProvider.get(), trackingManagerProvider.get(), paymentCardsStorageProvider.get(), paymentCardTypeCountsStorageProvider.get());
  }

  /**
   * Static shortcut that passes all eight arguments straight to the constructor in the same order.
   */
  public static AppModule_ProvideDeleteLocalCustomerInteractorFactory create(AppModule module,
      Provider<CustomerStorage> customerStorageProvider,
      Provider<MessagesStorage> messageStorageProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<PaymentCardsStorage> paymentCardsStorageProvider,
      Provider<PaymentCardTypeCountsStorage> paymentCardTypeCountsStorageProvider) {
    return new AppModule_ProvideDeleteLocalCustomerInteractorFactory(module, customerStorageProvider, messageStorageProvider, orderManagerProvider, prefManagerProvider, trackingManagerProvider, paymentCardsStorageProvider, paymentCardTypeCountsStorageProvider);
  }

  /**
   * The parameter order must stay aligned with AppModule.provideDeleteLocalCustomerInteractor,
   * which receives the values in exactly this order.
   */
  public static DeleteLocalCustomerInteractor provideDeleteLocalCustomerInteractor(AppModule instance,
      CustomerStorage customerStorage, MessagesStorage messagesStorage,
      OrderManager orderManager, SharedPrefsRepository prefManager,
      TrackingManager trackingManager, PaymentCardsStorage paymentCardsStorage,
      PaymentCardTypeCountsStorage paymentCardTypeCountsStorage) {
    // Throws a NullPointerException if the module returns null, so injected code never sees a null
    // interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteLocalCustomerInteractor(customerStorage, messagesStorage, orderManager, prefManager, trackingManager, paymentCardsStorage, paymentCardTypeCountsStorage));
  }
}
