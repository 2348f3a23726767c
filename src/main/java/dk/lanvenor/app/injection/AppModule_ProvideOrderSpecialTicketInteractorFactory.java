/*
 * Supplies an OrderSpecialTicketInteractor by resolving an OrderRepository and passing it to
 * AppModule's provideOrderSpecialTicketInteractor, with a check that the result is not null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.repositories.OrderRepository;
import dk.lanvenor.app.core.usecases.order.OrderSpecialTicketInteractor;

import javax.inject.Provider;

public final class AppModule_ProvideOrderSpecialTicketInteractorFactory implements Factory<OrderSpecialTicketInteractor> {
  private final AppModule module;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public AppModule_ProvideOrderSpecialTicketInteractorFactory(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public OrderSpecialTicketInteractor get() {
    // The repository is fetched from its provider on each call, before the module method runs.
    return provideOrderSpecialTicketInteractor(module, orderRepositoryProvider.get());
  }

  public static AppModule_ProvideOrderSpecialTicketInteractorFactory create(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new AppModule_ProvideOrderSpecialTicketInteractorFactory(module, orderRepositoryProvider);
  }

  public static OrderSpecialTicketInteractor provideOrderSpecialTicketInteractor(AppModule instance,
      OrderRepository orderRepository) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException, so get
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderSpecialTicketInteractor(orderRepository));
  }
}
