/*
 * Supplies a ResetPurchaseTokenInteractor to a Dagger object graph, built by AppModule from an
 * OrderRepository. get() resolves the repository provider and passes the result to the static
 * provide method, which calls the module and checks the result. The static method serves callers
 * that already hold an OrderRepository.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.ResetPurchaseTokenInteractor;
import dk.lanvenor.app.core.data.repositories.OrderRepository;

import javax.inject.Provider;

public final class AppModule_ProvideResetPurchaseTokenInteractoryFactory implements Factory<ResetPurchaseTokenInteractor> {
  private final AppModule module;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public AppModule_ProvideResetPurchaseTokenInteractoryFactory(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public ResetPurchaseTokenInteractor get() {
    // The order repository is fetched from its provider on each call. Any sharing of one instance
    // therefore depends on that provider, not on this factory.
    return provideResetPurchaseTokenInteractory(module, orderRepositoryProvider.get());
  }

  public static AppModule_ProvideResetPurchaseTokenInteractoryFactory create(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new AppModule_ProvideResetPurchaseTokenInteractoryFactory(module, orderRepositoryProvider);
  }

  public static ResetPurchaseTokenInteractor provideResetPurchaseTokenInteractory(AppModule instance,
      OrderRepository orderRepository) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
    // callers receive either a value or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideResetPurchaseTokenInteractory(orderRepository));
  }
}
