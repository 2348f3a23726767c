/*
 * Supplies an OrderCommuterCardInteractor by resolving an OrderRepository from its provider and
 * passing it to AppModule's provideOrderCommuterCardInteractor, with a check that the result is
 * not null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.OrderCommuterCardInteractor;
import dk.lanvenor.app.core.data.repositories.OrderRepository;

import javax.inject.Provider;

public final class AppModule_ProvideOrderCommuterCardInteractorFactory implements Factory<OrderCommuterCardInteractor> {
  private final AppModule module;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public AppModule_ProvideOrderCommuterCardInteractorFactory(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public OrderCommuterCardInteractor get() {
    // The repository provider is resolved on every call, so whether successive interactors share
    // one repository depends on how that provider is bound, not on this class.
    return provideOrderCommuterCardInteractor(module, orderRepositoryProvider.get());
  }

  public static AppModule_ProvideOrderCommuterCardInteractorFactory create(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new AppModule_ProvideOrderCommuterCardInteractorFactory(module, orderRepositoryProvider);
  }

  public static OrderCommuterCardInteractor provideOrderCommuterCardInteractor(AppModule instance,
      OrderRepository orderRepository) {
    // This static form lets a caller that already holds an OrderRepository build the interactor
    // without any Provider. It still applies the same non-null check as get.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderCommuterCardInteractor(orderRepository));
  }
}
