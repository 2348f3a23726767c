/*
 * Supplies an UpdateCustomerInteractor to a Dagger object graph, built by AppModule from a
 * CustomerRepository. get() obtains the repository from its provider and calls the static provide
 * method. That method invokes the module and rejects a null result. Callers holding a repository
 * can use the static method directly.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.UpdateCustomerInteractor;
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository;

import javax.inject.Provider;

public final class AppModule_ProvideUpdateCustomerInteractorFactory implements Factory<UpdateCustomerInteractor> {
  private final AppModule module;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public AppModule_ProvideUpdateCustomerInteractorFactory(AppModule module,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.module = module;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public UpdateCustomerInteractor get() {
    // The repository provider is consulted on every call, and the module is asked for a new result
    // each time.
    return provideUpdateCustomerInteractor(module, customerRepositoryProvider.get());
  }

  public static AppModule_ProvideUpdateCustomerInteractorFactory create(AppModule module,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new AppModule_ProvideUpdateCustomerInteractorFactory(module, customerRepositoryProvider);
  }

  public static UpdateCustomerInteractor provideUpdateCustomerInteractor(AppModule instance,
      CustomerRepository customerRepository) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // non-null interactor or an exception is the only outcome.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateCustomerInteractor(customerRepository));
  }
}
