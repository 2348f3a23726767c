/*
 * Supplies a DeleteUserInteractor, built from the network Api, through the module method
 * provideDeleteCustomerInteractor. get() resolves the Api and delegates to the static method,
 * which calls the module and throws if it returns null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.DeleteUserInteractor;
import dk.lanvenor.app.core.data.network.Api;

import javax.inject.Provider;

public final class AppModule_ProvideDeleteCustomerInteractorFactory implements Factory<DeleteUserInteractor> {
  private final AppModule module;

  private final Provider<Api> apiProvider;

  public AppModule_ProvideDeleteCustomerInteractorFactory(AppModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DeleteUserInteractor get() {
    // The Api provider is queried on every call, and the created interactor is not retained.
    return provideDeleteCustomerInteractor(module, apiProvider.get());
  }

  public static AppModule_ProvideDeleteCustomerInteractorFactory create(AppModule module,
      Provider<Api> apiProvider) {
    return new AppModule_ProvideDeleteCustomerInteractorFactory(module, apiProvider);
  }

  public static DeleteUserInteractor provideDeleteCustomerInteractor(AppModule instance, Api api) {
    // checkNotNullFromProvides raises a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteCustomerInteractor(api));
  }
}
