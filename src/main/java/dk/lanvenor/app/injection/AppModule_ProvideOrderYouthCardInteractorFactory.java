/*
 * Supplies an OrderYouthCardInteractor by resolving an OrderRepository and passing it to
 * AppModule's provideOrderYouthCardInteractor, which must not return null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.OrderYouthCardInteractor;
import dk.lanvenor.app.core.data.repositories.OrderRepository;

import javax.inject.Provider;

public final class AppModule_ProvideOrderYouthCardInteractorFactory implements Factory<OrderYouthCardInteractor> {
  private final AppModule module;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public AppModule_ProvideOrderYouthCardInteractorFactory(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.module = module;
    // Only the provider is kept, so the repository is not requested until the first get.
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public OrderYouthCardInteractor get() {
    // Each call asks the provider again and builds a new interactor through the module, unless the
    // module method itself returns a shared instance.
    return provideOrderYouthCardInteractor(module, orderRepositoryProvider.get());
  }

  public static AppModule_ProvideOrderYouthCardInteractorFactory create(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new AppModule_ProvideOrderYouthCardInteractorFactory(module, orderRepositoryProvider);
  }

  public static OrderYouthCardInteractor provideOrderYouthCardInteractor(AppModule instance,
      OrderRepository orderRepository) {
    // A null from the module becomes a NullPointerException here instead of reaching the code that
    // depends on the youth card interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideOrderYouthCardInteractor(orderRepository));
  }
}
