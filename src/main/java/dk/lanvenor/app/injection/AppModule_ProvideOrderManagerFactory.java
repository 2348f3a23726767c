/*
 * Supplies an OrderManager by resolving ten dependencies and passing them to AppModule's
 * provideOrderManager: the current customer, five order and ticket interactors, tracking, shared
 * preferences and two order storages. The constructor and create only store the providers. get
 * resolves every provider and then passes the values to the static provideOrderManager, which
 * calls the module and rejects a null result.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.GetOrdersInteractor;
import dk.lanvenor.app.core.data.interactors.GetSingleOrderInteractor;
import dk.lanvenor.app.core.data.interactors.PostTicketEventInteractor;
import dk.lanvenor.app.core.data.interactors.ResetPurchaseTokenInteractor;
import dk.lanvenor.app.core.data.interactors.ValidateRenewCommuterCardInteractor;
import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.storage.OrderStorage;
import dk.lanvenor.app.core.data.storage.SingleOrderStorage;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;

import javax.inject.Provider;

public final class AppModule_ProvideOrderManagerFactory implements Factory<OrderManager> {
  /**
   * This module holds the construction logic for OrderManager; this class only gathers the
   * arguments for it.
   */
  private final AppModule module;

  /**
   * Resolved again on every get, so the manager receives whatever CurrentCustomer the binding
   * yields at that moment, not at construction time.
   */
  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<GetOrdersInteractor> getOrdersInteractorProvider;

  private final Provider<GetSingleOrderInteractor> getSingleOrderInteractorProvider;

  /**
   * In this package, AppModule_ProvidePostTicketEventypeInteractorFactory produces a
   * PostTicketEventInteractor from an Api.
   */
  private final Provider<PostTicketEventInteractor> postTicketEventInteractorProvider;

  private final Provider<ValidateRenewCommuterCardInteractor> validateRenewCommuterCardInteractorProvider;

  private final Provider<ResetPurchaseTokenInteractor> resetPurchaseTokenInteractorProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<OrderStorage> orderStorageProvider;

  private final Provider<SingleOrderStorage> singleOrderStorageProvider;

  /**
   * The parameter order here, in create and in provideOrderManager must stay the same. Every
   * parameter has a different type, so putting them in the wrong order fails to compile instead of
   * silently swapping dependencies.
   */
  public AppModule_ProvideOrderManagerFactory(AppModule module,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<GetOrdersInteractor> getOrdersInteractorProvider,
      Provider<GetSingleOrderInteractor> getSingleOrderInteractorProvider,
      Provider<PostTicketEventInteractor> postTicketEventInteractorProvider,
      Provider<ValidateRenewCommuterCardInteractor> validateRenewCommuterCardInteractorProvider,
      Provider<ResetPurchaseTokenInteractor> resetPurchaseTokenInteractorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<OrderStorage> orderStorageProvider,
      Provider<SingleOrderStorage> singleOrderStorageProvider) {
    this.module = module;
    this.currentCustomerProvider = currentCustomerProvider;
    this.getOrdersInteractorProvider = getOrdersInteractorProvider;
    this.getSingleOrderInteractorProvider = getSingleOrderInteractorProvider;
    this.postTicketEventInteractorProvider = postTicketEventInteractorProvider;
    this.validateRenewCommuterCardInteractorProvider = validateRenewCommuterCardInteractorProvider;
    this.resetPurchaseTokenInteractorProvider = resetPurchaseTokenInteractorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.orderStorageProvider = orderStorageProvider;
    this.singleOrderStorageProvider = singleOrderStorageProvider;
  }

  @Override
  public OrderManager get() {
    // Arguments are evaluated from left to right, so the providers resolve in declaration order,
    // from the current customer to the single-order storage. If any provider throws, the ones
    // after it are not resolved and the module is not called.
    return provideOrderManager(module, currentCustomerProvider.get(), getOrdersInteractorProvider.get(), getSingleOrderInteractorProvider.get(), postTicketEventInteractorProvider.get(), validateRenewCommuterCardInteractorProvider.get(), resetPurchaseTokenInteractorProvider.get(), trackingManagerProvider.get(), prefManagerProvider.get(), orderStorageProvider.get(), singleOrderStorageProvider.get());
  }

  public static AppModule_ProvideOrderManagerFactory create(AppModule module,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<GetOrdersInteractor> getOrdersInteractorProvider,
      Provider<GetSingleOrderInteractor> getSingleOrderInteractorProvider,
      Provider<PostTicketEventInteractor> postTicketEventInteractorProvider,
      Provider<ValidateRenewCommuterCardInteractor> validateRenewCommuterCardInteractorProvider,
      Provider<ResetPurchaseTokenInteractor> resetPurchaseTokenInteractorProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<OrderStorage> orderStorageProvider,
      Provider<SingleOrderStorage> singleOrderStorageProvider) {
    // This does the same as the constructor: it resolves nothing and only keeps the eleven
    // references for later get calls.
    return new AppModule_ProvideOrderManagerFactory(module, currentCustomerProvider, getOrdersInteractorProvider, getSingleOrderInteractorProvider, postTicketEventInteractorProvider, validateRenewCommuterCardInteractorProvider, resetPurchaseTokenInteractorProvider, trackingManagerProvider, prefManagerProvider, orderStorageProvider, singleOrderStorageProvider);
  }

  public static OrderManager provideOrderManager(AppModule instance,
      CurrentCustomer currentCustomer, GetOrdersInteractor getOrdersInteractor,
      GetSingleOrderInteractor getSingleOrderInteractor,
      PostTicketEventInteractor postTicketEventInteractor,
      ValidateRenewCommuterCardInteractor validateRenewCommuterCardInteractor,
      ResetPurchaseTokenInteractor resetPurchaseTokenInteractor, TrackingManager trackingManager,
      SharedPrefsRepository prefManager, OrderStorage orderStorage,
      SingleOrderStorage singleOrderStorage) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so every
    // OrderManager handed out by get is non-null. A caller that already holds all ten dependencies
    // can call this method directly and skip the providers.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderManager(currentCustomer, getOrdersInteractor, getSingleOrderInteractor, postTicketEventInteractor, validateRenewCommuterCardInteractor, resetPurchaseTokenInteractor, trackingManager, prefManager, orderStorage, singleOrderStorage));
  }
}
