/*
 * Supplies an OrderZoneTicketInteractor by resolving an OrderRepository from its provider and
 * passing it to AppModule's provideOrderZoneTicketInteractor, with a check that the result is not
 * null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.OrderZoneTicketInteractor;
import dk.lanvenor.app.core.data.repositories.OrderRepository;

import javax.inject.Provider;

public final class AppModule_ProvideOrderZoneTicketInteractorFactory implements Factory<OrderZoneTicketInteractor> {
  private final AppModule module;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public AppModule_ProvideOrderZoneTicketInteractorFactory(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public OrderZoneTicketInteractor get() {
    // The provider is resolved on every call, so a failure in building the repository surfaces
    // here, at get time, and not when this factory is created.
    return provideOrderZoneTicketInteractor(module, orderRepositoryProvider.get());
  }

  public static AppModule_ProvideOrderZoneTicketInteractorFactory create(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new AppModule_ProvideOrderZoneTicketInteractorFactory(module, orderRepositoryProvider);
  }

  public static OrderZoneTicketInteractor provideOrderZoneTicketInteractor(AppModule instance,
      OrderRepository orderRepository) {
    // Throws NullPointerException if the module returns null. Code that already holds a repository
    // can call this directly and skip the provider.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderZoneTicketInteractor(orderRepository));
  }
}
