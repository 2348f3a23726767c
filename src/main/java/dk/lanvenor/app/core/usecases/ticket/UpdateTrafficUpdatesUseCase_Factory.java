/*
 * Supplies UpdateTrafficUpdatesUseCase to Dagger by keeping a TicketRepository provider and a
 * CoroutineDispatcher provider, then resolving both in get() and building the use case through
 * newInstance().
 */
package dk.lanvenor.app.core.usecases.ticket;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.TicketRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateTrafficUpdatesUseCase_Factory implements Factory<UpdateTrafficUpdatesUseCase> {
  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  /**
   * Stores the providers without calling them, so no TicketRepository is requested until get()
   * runs.
   */
  public UpdateTrafficUpdatesUseCase_Factory(Provider<TicketRepository> ticketRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public UpdateTrafficUpdatesUseCase get() {
    // Each call produces a separate use case, and the ticket repository provider is read before
    // the dispatcher provider.
    return newInstance(ticketRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static UpdateTrafficUpdatesUseCase_Factory create(
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new UpdateTrafficUpdatesUseCase_Factory(ticketRepositoryProvider, coroutineDispatcherProvider);
  }

  public static UpdateTrafficUpdatesUseCase newInstance(TicketRepository ticketRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new UpdateTrafficUpdatesUseCase(ticketRepository, coroutineDispatcher);
  }
}
