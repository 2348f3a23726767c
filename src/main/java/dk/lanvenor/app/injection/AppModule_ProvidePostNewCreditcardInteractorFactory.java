/*
 * Supplies a PostNewCreditcardInteractor by resolving an OrderRepository and passing it to
 * AppModule's providePostNewCreditcardInteractor, with a check that the result is not null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.PostNewCreditcardInteractor;
import dk.lanvenor.app.core.data.repositories.OrderRepository;

import javax.inject.Provider;

public final class AppModule_ProvidePostNewCreditcardInteractorFactory implements Factory<PostNewCreditcardInteractor> {
  private final AppModule module;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public AppModule_ProvidePostNewCreditcardInteractorFactory(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.module = module;
    // The repository provider is only stored, so constructing this factory triggers no repository
    // creation.
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public PostNewCreditcardInteractor get() {
    // Every call resolves the provider first; if that throws, the module method is not reached.
    return providePostNewCreditcardInteractor(module, orderRepositoryProvider.get());
  }

  public static AppModule_ProvidePostNewCreditcardInteractorFactory create(AppModule module,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new AppModule_ProvidePostNewCreditcardInteractorFactory(module, orderRepositoryProvider);
  }

  public static PostNewCreditcardInteractor providePostNewCreditcardInteractor(AppModule instance,
      OrderRepository orderRepository) {
    // A null from the module raises NullPointerException here. Callers that already hold an
    // OrderRepository may use this static method directly with the same check.
    return Preconditions.checkNotNullFromProvides(instance.providePostNewCreditcardInteractor(orderRepository));
  }
}
