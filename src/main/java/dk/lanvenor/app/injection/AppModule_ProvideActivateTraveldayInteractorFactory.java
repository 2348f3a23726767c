/*
 * Supplies an ActivateTraveldayInteractor to the dependency graph. get() takes an OrderRepository
 * from its provider and passes it, with the held AppModule, to the static provide method. That
 * method has the module build the interactor and throws if the module returns null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.ActivateTraveldayInteractor;
import dk.lanvenor.app.core.data.repositories.OrderRepository;

import javax.inject.Provider;

public final class AppModule_ProvideActivateTraveldayInteractorFactory implements Factory<ActivateTraveldayInteractor> {
  private final AppModule module;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public AppModule_ProvideActivateTraveldayInteractorFactory(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public ActivateTraveldayInteractor get() {
    // The repository is fetched on each call, not when the factory is built, and this factory
    // keeps no instance, so every get() asks the module again.
    return provideActivateTraveldayInteractor(module, orderRepositoryProvider.get());
  }

  public static AppModule_ProvideActivateTraveldayInteractorFactory create(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new AppModule_ProvideActivateTraveldayInteractorFactory(module, orderRepositoryProvider);
  }

  public static ActivateTraveldayInteractor provideActivateTraveldayInteractor(AppModule instance,
      OrderRepository orderRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so no caller ever receives null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideActivateTraveldayInteractor(orderRepository));
  }
}
