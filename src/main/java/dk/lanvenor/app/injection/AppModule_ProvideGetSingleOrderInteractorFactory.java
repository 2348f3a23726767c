/*
 * Builds a GetSingleOrderInteractor from a TicketRepository. get() fetches the repository through
 * its provider, and AppModule.provideGetSingleOrderInteractor constructs the interactor, with no
 * instance kept between calls.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.GetSingleOrderInteractor;
import dk.lanvenor.app.core.data.repositories.TicketRepository;

import javax.inject.Provider;

public final class AppModule_ProvideGetSingleOrderInteractorFactory implements Factory<GetSingleOrderInteractor> {
  private final AppModule module;

  /**
   * Looked up on each get(), so whether the repository is new or shared depends only on this
   * provider.
   */
  private final Provider<TicketRepository> ticketRepositoryProvider;

  public AppModule_ProvideGetSingleOrderInteractorFactory(AppModule module,
      Provider<TicketRepository> ticketRepositoryProvider) {
    this.module = module;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
  }

  @Override
  public GetSingleOrderInteractor get() {
    return provideGetSingleOrderInteractor(module, ticketRepositoryProvider.get());
  }

  public static AppModule_ProvideGetSingleOrderInteractorFactory create(AppModule module,
      Provider<TicketRepository> ticketRepositoryProvider) {
    return new AppModule_ProvideGetSingleOrderInteractorFactory(module, ticketRepositoryProvider);
  }

  /**
   * Static route for callers that already have a TicketRepository. A null from the module throws a
   * NullPointerException through checkNotNullFromProvides.
   */
  public static GetSingleOrderInteractor provideGetSingleOrderInteractor(AppModule module,
      TicketRepository ticketRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetSingleOrderInteractor(ticketRepository));
  }
}
