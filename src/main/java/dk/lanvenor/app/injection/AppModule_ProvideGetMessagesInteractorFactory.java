/*
 * Delivers GetMessagesInteractor instances that AppModule builds from a CustomerRepository. The
 * repository is pulled from a provider when get() runs, and the factory keeps nothing it produces.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.GetMessagesInteractor;
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository;

import javax.inject.Provider;

public final class AppModule_ProvideGetMessagesInteractorFactory implements Factory<GetMessagesInteractor> {
  private final AppModule module;

  /**
   * Held unresolved, so the CustomerRepository is obtained only when an interactor is asked for.
   */
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public AppModule_ProvideGetMessagesInteractorFactory(AppModule module,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.module = module;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public GetMessagesInteractor get() {
    return provideGetMessagesInteractor(module, customerRepositoryProvider.get());
  }

  public static AppModule_ProvideGetMessagesInteractorFactory create(AppModule module,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new AppModule_ProvideGetMessagesInteractorFactory(module, customerRepositoryProvider);
  }

  /**
   * Lets callers that already have a repository skip the provider. A null module result throws a
   * NullPointerException.
   */
  public static GetMessagesInteractor provideGetMessagesInteractor(AppModule module,
      CustomerRepository customerRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideGetMessagesInteractor(customerRepository));
  }
}
