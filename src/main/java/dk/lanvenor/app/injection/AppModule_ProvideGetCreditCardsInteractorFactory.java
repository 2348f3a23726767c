/*
 * Makes GetCreditCardsInteractor instances from an OrderRepository. get() takes the repository
 * from its provider, and AppModule.provideGetCreditCardsInteractor builds the interactor, with no
 * caching in between.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.GetCreditCardsInteractor;
import dk.lanvenor.app.core.data.repositories.OrderRepository;

import javax.inject.Provider;

public final class AppModule_ProvideGetCreditCardsInteractorFactory implements Factory<GetCreditCardsInteractor> {
  private final AppModule module;

  /**
   * Queried once per get() call and never at construction.
   */
  private final Provider<OrderRepository> orderRepositoryProvider;

  public AppModule_ProvideGetCreditCardsInteractorFactory(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public GetCreditCardsInteractor get() {
    return provideGetCreditCardsInteractor(module, orderRepositoryProvider.get());
  }

  public static AppModule_ProvideGetCreditCardsInteractorFactory create(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new AppModule_ProvideGetCreditCardsInteractorFactory(module, orderRepositoryProvider);
  }

  /**
   * Entry point that skips the provider when an OrderRepository is already available. A null
   * module result throws a NullPointerException through checkNotNullFromProvides.
   */
  public static GetCreditCardsInteractor provideGetCreditCardsInteractor(AppModule module,
      OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetCreditCardsInteractor(orderRepository));
  }
}
