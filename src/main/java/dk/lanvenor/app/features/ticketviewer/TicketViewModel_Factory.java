/*
 * Builds TicketViewModel instances for Dagger from five providers: preferences, zone map, order
 * manager, current customer and the order journey use case. The constructor and create store the
 * providers without calling them. get resolves all five on every call and passes them positionally
 * to newInstance, which calls the TicketViewModel constructor.
 */
package dk.lanvenor.app.features.ticketviewer;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.managers.OrderManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.ZoneMap;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.core.usecases.order.GetOrderJourneyUseCase;

import javax.inject.Provider;

public final class TicketViewModel_Factory implements Factory<TicketViewModel> {
  /**
   * Held unresolved; nothing is fetched from any provider until get runs.
   */
  private final Provider<SharedPrefsRepository> prefsManProvider;

  private final Provider<ZoneMap> zoneMapProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<GetOrderJourneyUseCase> journeyUseCaseProvider;

  public TicketViewModel_Factory(Provider<SharedPrefsRepository> prefsManProvider,
      Provider<ZoneMap> zoneMapProvider, Provider<OrderManager> orderManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<GetOrderJourneyUseCase> journeyUseCaseProvider) {
    this.prefsManProvider = prefsManProvider;
    this.zoneMapProvider = zoneMapProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.currentCustomerProvider = currentCustomerProvider;
    this.journeyUseCaseProvider = journeyUseCaseProvider;
  }

  @Override
  public TicketViewModel get() {
    // Providers are asked in constructor-argument order, so a new dependency must go in the same
    // position here, in create and in newInstance.
    return newInstance(prefsManProvider.get(), zoneMapProvider.get(), orderManagerProvider.get(), currentCustomerProvider.get(), journeyUseCaseProvider.get());
  }

  public static TicketViewModel_Factory create(
      Provider<SharedPrefsRepository> prefsManProvider, Provider<ZoneMap> zoneMapProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<GetOrderJourneyUseCase> journeyUseCaseProvider) {
    return new TicketViewModel_Factory(prefsManProvider, zoneMapProvider, orderManagerProvider, currentCustomerProvider, journeyUseCaseProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, bypassing the providers
   * entirely.
   */
  public static TicketViewModel newInstance(SharedPrefsRepository prefsMan, ZoneMap zoneMap,
      OrderManager orderManager, CurrentCustomer currentCustomer,
      GetOrderJourneyUseCase journeyUseCase) {
    return new TicketViewModel(prefsMan, zoneMap, orderManager, currentCustomer, journeyUseCase);
  }
}
