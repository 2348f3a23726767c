package dk.lanvenor.app.features.main.purchase;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.ActivateTraveldayInteractor;
import dk.lanvenor.app.core.data.interactors.GetOrderRefundAmountInteractor;
import dk.lanvenor.app.core.data.interactors.OrderBicycleTicketInteractor;
import dk.lanvenor.app.core.data.interactors.OrderCommuterCardInteractor;
import dk.lanvenor.app.core.data.interactors.OrderRefundInteractor;
import dk.lanvenor.app.core.data.interactors.OrderRelationTicketInteractor;
import dk.lanvenor.app.core.data.interactors.OrderYouthCardInteractor;
import dk.lanvenor.app.core.data.interactors.OrderZoneTicketInteractor;
import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.core.usecases.order.OrderSpecialTicketInteractor;

import javax.inject.Provider;

/**
 * Builds an OrderViewModel from eleven injected dependencies. It stores only Providers, so nothing
 * is resolved until get() is called.
 */
public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  private final Provider<OrderZoneTicketInteractor> orderZoneTicketInteractorProvider;

  private final Provider<OrderRelationTicketInteractor> orderRelationTicketInteractorProvider;

  private final Provider<OrderYouthCardInteractor> orderYouthCardInteractorProvider;

  private final Provider<OrderCommuterCardInteractor> orderCommuterCardInteractorProvider;

  private final Provider<OrderBicycleTicketInteractor> orderBicycleTicketInteractorProvider;

  private final Provider<ActivateTraveldayInteractor> activateTraveldayInteractorProvider;

  private final Provider<OrderSpecialTicketInteractor> orderSpecialTicketInteractorProvider;

  private final Provider<GetOrderRefundAmountInteractor> refundAmountInteractorProvider;

  private final Provider<OrderRefundInteractor> refundInteractorProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  /**
   * Parameter order follows the OrderViewModel constructor. Swapping two providers of the same
   * type would compile but pass them to the wrong constructor parameters.
   */
  public OrderViewModel_Factory(Provider<OrderZoneTicketInteractor> orderZoneTicketInteractorProvider,
      Provider<OrderRelationTicketInteractor> orderRelationTicketInteractorProvider,
      Provider<OrderYouthCardInteractor> orderYouthCardInteractorProvider,
      Provider<OrderCommuterCardInteractor> orderCommuterCardInteractorProvider,
      Provider<OrderBicycleTicketInteractor> orderBicycleTicketInteractorProvider,
      Provider<ActivateTraveldayInteractor> activateTraveldayInteractorProvider,
      Provider<OrderSpecialTicketInteractor> orderSpecialTicketInteractorProvider,
      Provider<GetOrderRefundAmountInteractor> refundAmountInteractorProvider,
      Provider<OrderRefundInteractor> refundInteractorProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<OrderManager> orderManagerProvider) {
    this.orderZoneTicketInteractorProvider = orderZoneTicketInteractorProvider;
    this.orderRelationTicketInteractorProvider = orderRelationTicketInteractorProvider;
    this.orderYouthCardInteractorProvider = orderYouthCardInteractorProvider;
    this.orderCommuterCardInteractorProvider = orderCommuterCardInteractorProvider;
    this.orderBicycleTicketInteractorProvider = orderBicycleTicketInteractorProvider;
    this.activateTraveldayInteractorProvider = activateTraveldayInteractorProvider;
    this.orderSpecialTicketInteractorProvider = orderSpecialTicketInteractorProvider;
    this.refundAmountInteractorProvider = refundAmountInteractorProvider;
    this.refundInteractorProvider = refundInteractorProvider;
    this.currentCustomerProvider = currentCustomerProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  @Override
  public OrderViewModel get() {
    // Every call resolves all eleven providers again and builds a new OrderViewModel, so
    // dependencies that are not scoped differ between calls. Java evaluates the arguments left to
    // right. If one Provider throws, the providers after it are not called and no view model is
    // created.
    return newInstance(orderZoneTicketInteractorProvider.get(), orderRelationTicketInteractorProvider.get(), orderYouthCardInteractorProvider.get(), orderCommuterCardInteractorProvider.get(), orderBicycleTicketInteractorProvider.get(), activateTraveldayInteractorProvider.get(), orderSpecialTicketInteractorProvider.get(), refundAmountInteractorProvider.get(), refundInteractorProvider.get(), currentCustomerProvider.get(), orderManagerProvider.get());
  }

  /**
   * Does the same as the constructor. Callers can use this instead of naming the constructor
   * directly.
   */
  public static OrderViewModel_Factory create(
      Provider<OrderZoneTicketInteractor> orderZoneTicketInteractorProvider,
      Provider<OrderRelationTicketInteractor> orderRelationTicketInteractorProvider,
      Provider<OrderYouthCardInteractor> orderYouthCardInteractorProvider,
      Provider<OrderCommuterCardInteractor> orderCommuterCardInteractorProvider,
      Provider<OrderBicycleTicketInteractor> orderBicycleTicketInteractorProvider,
      Provider<ActivateTraveldayInteractor> activateTraveldayInteractorProvider,
      Provider<OrderSpecialTicketInteractor> orderSpecialTicketInteractorProvider,
      Provider<GetOrderRefundAmountInteractor> refundAmountInteractorProvider,
      Provider<OrderRefundInteractor> refundInteractorProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<OrderManager> orderManagerProvider) {
    return new OrderViewModel_Factory(orderZoneTicketInteractorProvider, orderRelationTicketInteractorProvider, orderYouthCardInteractorProvider, orderCommuterCardInteractorProvider, orderBicycleTicketInteractorProvider, activateTraveldayInteractorProvider, orderSpecialTicketInteractorProvider, refundAmountInteractorProvider, refundInteractorProvider, currentCustomerProvider, orderManagerProvider);
  }

  /**
   * Builds the view model from already-resolved instances, bypassing the Providers. The argument
   * order must match OrderViewModel's constructor exactly.
   */
  public static OrderViewModel newInstance(OrderZoneTicketInteractor orderZoneTicketInteractor,
      OrderRelationTicketInteractor orderRelationTicketInteractor,
      OrderYouthCardInteractor orderYouthCardInteractor,
      OrderCommuterCardInteractor orderCommuterCardInteractor,
      OrderBicycleTicketInteractor orderBicycleTicketInteractor,
      ActivateTraveldayInteractor activateTraveldayInteractor,
      OrderSpecialTicketInteractor orderSpecialTicketInteractor,
      GetOrderRefundAmountInteractor refundAmountInteractor,
      OrderRefundInteractor refundInteractor, CurrentCustomer currentCustomer,
      OrderManager orderManager) {
    return new OrderViewModel(orderZoneTicketInteractor, orderRelationTicketInteractor, orderYouthCardInteractor, orderCommuterCardInteractor, orderBicycleTicketInteractor, activateTraveldayInteractor, orderSpecialTicketInteractor, refundAmountInteractor, refundInteractor, currentCustomer, orderManager);
  }
}
