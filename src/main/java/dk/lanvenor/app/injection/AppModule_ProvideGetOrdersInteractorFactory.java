/*
 * Assembles a GetOrdersInteractor from three dependencies: a TicketRepository, a
 * SharedPrefsRepository and a ConvertRebateRequestOrder, each taken from its own provider when
 * get() runs. The three values go to AppModule.provideGetOrdersInteractor, which does the
 * construction. The factory stores only the module and the providers, so each get() repeats all
 * three lookups and the module call.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.GetOrdersInteractor;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.TicketRepository;
import dk.lanvenor.app.core.usecases.youthcard.ConvertRebateRequestOrder;

import javax.inject.Provider;

public final class AppModule_ProvideGetOrdersInteractorFactory implements Factory<GetOrdersInteractor> {
  private final AppModule module;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<ConvertRebateRequestOrder> convertRebateRequestOrderProvider;

  /**
   * The providers are only stored; none is queried during construction.
   */
  public AppModule_ProvideGetOrdersInteractorFactory(AppModule module,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<ConvertRebateRequestOrder> convertRebateRequestOrderProvider) {
    this.module = module;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.convertRebateRequestOrderProvider = convertRebateRequestOrderProvider;
  }

  /**
   * Java evaluates arguments left to right, so the ticket, shared-prefs and rebate-conversion
   * providers are queried in that order. If one of them throws, the later providers and the module
   * are not reached.
   */
  @Override
  public GetOrdersInteractor get() {
    return provideGetOrdersInteractor(module, ticketRepositoryProvider.get(), sharedPrefsRepositoryProvider.get(), convertRebateRequestOrderProvider.get());
  }

  public static AppModule_ProvideGetOrdersInteractorFactory create(AppModule module,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<ConvertRebateRequestOrder> convertRebateRequestOrderProvider) {
    return new AppModule_ProvideGetOrdersInteractorFactory(module, ticketRepositoryProvider, sharedPrefsRepositoryProvider, convertRebateRequestOrderProvider);
  }

  /**
   * The parameter order must match the module method. A null result throws a NullPointerException
   * from checkNotNullFromProvides.
   */
  public static GetOrdersInteractor provideGetOrdersInteractor(AppModule module,
      TicketRepository ticketRepository, SharedPrefsRepository sharedPrefsRepository,
      ConvertRebateRequestOrder convertRebateRequestOrder) {
    return Preconditions.checkNotNullFromProvides(module.provideGetOrdersInteractor(ticketRepository, sharedPrefsRepository, convertRebateRequestOrder));
  }
}
