/*
 * Supplies a NewPhoneInteractor by resolving a CustomerRepository from its provider and passing it
 * to AppModule's provideNewPhoneInteractor, which must not return null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.NewPhoneInteractor;
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository;

import javax.inject.Provider;

public final class AppModule_ProvideNewPhoneInteractorFactory implements Factory<NewPhoneInteractor> {
  private final AppModule module;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public AppModule_ProvideNewPhoneInteractorFactory(AppModule module,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.module = module;
    // The repository provider is kept unresolved and is asked for a repository only when get runs,
    // once on each call.
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public NewPhoneInteractor get() {
    return provideNewPhoneInteractor(module, customerRepositoryProvider.get());
  }

  public static AppModule_ProvideNewPhoneInteractorFactory create(AppModule module,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new AppModule_ProvideNewPhoneInteractorFactory(module, customerRepositoryProvider);
  }

  public static NewPhoneInteractor provideNewPhoneInteractor(AppModule instance,
      CustomerRepository customerRepository) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
    // missing interactor fails here and not later where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideNewPhoneInteractor(customerRepository));
  }
}
