/*
 * Supplies an OrderRefundInteractor by resolving an OrderRepository and passing it to AppModule's
 * provideOrderRefundInteractor, which must not return null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.OrderRefundInteractor;
import dk.lanvenor.app.core.data.repositories.OrderRepository;

import javax.inject.Provider;

public final class AppModule_ProvideOrderRefundInteractorFactory implements Factory<OrderRefundInteractor> {
  private final AppModule module;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public AppModule_ProvideOrderRefundInteractorFactory(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public OrderRefundInteractor get() {
    // The repository is requested from its provider on each call, and the module is called only
    // after that request succeeds.
    return provideOrderRefundInteractor(module, orderRepositoryProvider.get());
  }

  public static AppModule_ProvideOrderRefundInteractorFactory create(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new AppModule_ProvideOrderRefundInteractorFactory(module, orderRepositoryProvider);
  }

  public static OrderRefundInteractor provideOrderRefundInteractor(AppModule instance,
      OrderRepository orderRepository) {
    // A null result from the module causes a NullPointerException here, so the graph never hands
    // out a null refund interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderRefundInteractor(orderRepository));
  }
}
