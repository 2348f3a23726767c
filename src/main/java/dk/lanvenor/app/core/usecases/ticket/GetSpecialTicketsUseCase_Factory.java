/*
 * Supplies GetSpecialTicketsUseCase to Dagger from providers of a SpecialTicketRepository, a
 * RouteRepository and a CoroutineDispatcher. Construction and create() only store the providers.
 * Each get() resolves all three, in that order, and passes them to newInstance(), which calls the
 * use case constructor. The factory keeps no other state, so one instance can serve many get()
 * calls.
 */
package dk.lanvenor.app.core.usecases.ticket;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.RouteRepository;
import dk.lanvenor.app.core.data.repositories.SpecialTicketRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetSpecialTicketsUseCase_Factory implements Factory<GetSpecialTicketsUseCase> {
  private final Provider<SpecialTicketRepository> specialTicketRepositoryProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetSpecialTicketsUseCase_Factory(
      Provider<SpecialTicketRepository> specialTicketRepositoryProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.specialTicketRepositoryProvider = specialTicketRepositoryProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetSpecialTicketsUseCase get() {
    // No caching happens here: a second call asks every provider again and builds another use
    // case, so whether dependencies are shared rests on what those providers return.
    return newInstance(specialTicketRepositoryProvider.get(), routeRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetSpecialTicketsUseCase_Factory create(
      Provider<SpecialTicketRepository> specialTicketRepositoryProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetSpecialTicketsUseCase_Factory(specialTicketRepositoryProvider, routeRepositoryProvider, coroutineDispatcherProvider);
  }

  public static GetSpecialTicketsUseCase newInstance(
      SpecialTicketRepository specialTicketRepository, RouteRepository routeRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetSpecialTicketsUseCase(specialTicketRepository, routeRepository, coroutineDispatcher);
  }
}
