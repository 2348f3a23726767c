/*
 * Supplies GetOrderJourneyUseCase to Dagger from a TicketRepository provider, an
 * OrderJourneyDetailsRepository provider and a CoroutineDispatcher provider. get() resolves the
 * three in field order and passes them to newInstance(). newInstance() holds the one call of the
 * use case constructor here, so create(), the constructor and get() all lead through it.
 */
package dk.lanvenor.app.core.usecases.order;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.TicketRepository;
import dk.lanvenor.app.core.data.repositories.tweaked.OrderJourneyDetailsRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetOrderJourneyUseCase_Factory implements Factory<GetOrderJourneyUseCase> {
  private final Provider<TicketRepository> ticketRepositoryProvider;

  /**
   * Yields the OrderJourneyDetailsRepository passed as the second constructor argument, between
   * the ticket repository and the dispatcher.
   */
  private final Provider<OrderJourneyDetailsRepository> journeyDetailsCacheProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetOrderJourneyUseCase_Factory(Provider<TicketRepository> ticketRepositoryProvider,
      Provider<OrderJourneyDetailsRepository> journeyDetailsCacheProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.journeyDetailsCacheProvider = journeyDetailsCacheProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetOrderJourneyUseCase get() {
    // Each call yields a fresh use case built from whatever the three providers return at that
    // moment.
    return newInstance(ticketRepositoryProvider.get(), journeyDetailsCacheProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetOrderJourneyUseCase_Factory create(
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<OrderJourneyDetailsRepository> journeyDetailsCacheProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetOrderJourneyUseCase_Factory(ticketRepositoryProvider, journeyDetailsCacheProvider, coroutineDispatcherProvider);
  }

  public static GetOrderJourneyUseCase newInstance(TicketRepository ticketRepository,
      OrderJourneyDetailsRepository journeyDetailsCache,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetOrderJourneyUseCase(ticketRepository, journeyDetailsCache, coroutineDispatcher);
  }
}
