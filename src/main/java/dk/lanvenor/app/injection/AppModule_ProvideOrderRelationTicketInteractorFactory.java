/*
 * Supplies an OrderRelationTicketInteractor by taking an OrderRepository from its provider and
 * passing it to AppModule's provideOrderRelationTicketInteractor. It has the same
 * single-repository shape as the other order interactor factories in this package.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.OrderRelationTicketInteractor;
import dk.lanvenor.app.core.data.repositories.OrderRepository;

import javax.inject.Provider;

public final class AppModule_ProvideOrderRelationTicketInteractorFactory implements Factory<OrderRelationTicketInteractor> {
  private final AppModule module;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public AppModule_ProvideOrderRelationTicketInteractorFactory(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public OrderRelationTicketInteractor get() {
    // The provider is resolved afresh on every call, so any sharing of the repository comes from
    // that provider's own binding.
    return provideOrderRelationTicketInteractor(module, orderRepositoryProvider.get());
  }

  public static AppModule_ProvideOrderRelationTicketInteractorFactory create(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new AppModule_ProvideOrderRelationTicketInteractorFactory(module, orderRepositoryProvider);
  }

  public static OrderRelationTicketInteractor provideOrderRelationTicketInteractor(AppModule instance,
      OrderRepository orderRepository) {
    // Fails with NullPointerException if the module yields null. This static form can also be
    // called directly by code that already holds a repository.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderRelationTicketInteractor(orderRepository));
  }
}
