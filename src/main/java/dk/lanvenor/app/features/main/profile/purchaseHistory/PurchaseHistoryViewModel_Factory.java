package dk.lanvenor.app.features.main.profile.purchaseHistory;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.GetOrdersInteractor;
import dk.lanvenor.app.core.data.repositories.CustomerRepository;

import javax.inject.Provider;

/**
 * get() asks both providers on every call, in constructor order, so each call builds a new view
 * model. Reuse of the interactor or repository depends on their providers' scope.
 */
public final class PurchaseHistoryViewModel_Factory implements Factory<PurchaseHistoryViewModel> {
  private final Provider<GetOrdersInteractor> getOrdersInteractorProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public PurchaseHistoryViewModel_Factory(
      Provider<GetOrdersInteractor> getOrdersInteractorProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.getOrdersInteractorProvider = getOrdersInteractorProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public PurchaseHistoryViewModel get() {
    return newInstance(getOrdersInteractorProvider.get(), customerRepositoryProvider.get());
  }

  public static PurchaseHistoryViewModel_Factory create(
      Provider<GetOrdersInteractor> getOrdersInteractorProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new PurchaseHistoryViewModel_Factory(getOrdersInteractorProvider, customerRepositoryProvider);
  }

  /**
   * Argument order must match PurchaseHistoryViewModel's constructor: the orders interactor first,
   * then the customer repository.
   */
  public static PurchaseHistoryViewModel newInstance(GetOrdersInteractor getOrdersInteractor,
      CustomerRepository customerRepository) {
    return new PurchaseHistoryViewModel(getOrdersInteractor, customerRepository);
  }
}
