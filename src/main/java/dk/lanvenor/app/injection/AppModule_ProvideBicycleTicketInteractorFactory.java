/*
 * Supplies OrderBicycleTicketInteractor instances. get() takes an OrderRepository from its
 * provider and passes it, with the held AppModule, to provideBicycleTicketInteractor, which calls
 * the module method of the same name and throws if it returns null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.OrderBicycleTicketInteractor;
import dk.lanvenor.app.core.data.repositories.OrderRepository;

import javax.inject.Provider;

public final class AppModule_ProvideBicycleTicketInteractorFactory implements Factory<OrderBicycleTicketInteractor> {
  private final AppModule module;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public AppModule_ProvideBicycleTicketInteractorFactory(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public OrderBicycleTicketInteractor get() {
    // The repository provider is queried on each call, and the factory keeps no interactor between
    // calls.
    return provideBicycleTicketInteractor(module, orderRepositoryProvider.get());
  }

  public static AppModule_ProvideBicycleTicketInteractorFactory create(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new AppModule_ProvideBicycleTicketInteractorFactory(module, orderRepositoryProvider);
  }

  public static OrderBicycleTicketInteractor provideBicycleTicketInteractor(AppModule instance,
      OrderRepository orderRepository) {
    // A null from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBicycleTicketInteractor(orderRepository));
  }
}
