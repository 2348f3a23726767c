/*
 * Supplies a ValidateRenewCommuterCardInteractor to a Dagger object graph by giving AppModule an
 * Api instance. get() resolves the Api through its provider and hands it to the static provide
 * method, which calls the module and checks the result.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.ValidateRenewCommuterCardInteractor;
import dk.lanvenor.app.core.data.network.Api;

import javax.inject.Provider;

public final class AppModule_ProvideValidateRenewCommuterCardInteractorFactory implements Factory<ValidateRenewCommuterCardInteractor> {
  private final AppModule module;

  private final Provider<Api> apiProvider;

  public AppModule_ProvideValidateRenewCommuterCardInteractorFactory(AppModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ValidateRenewCommuterCardInteractor get() {
    // The Api provider is resolved on each call, and the module is invoked again, so no interactor
    // is kept by this factory.
    return provideValidateRenewCommuterCardInteractor(module, apiProvider.get());
  }

  public static AppModule_ProvideValidateRenewCommuterCardInteractorFactory create(AppModule module,
      Provider<Api> apiProvider) {
    return new AppModule_ProvideValidateRenewCommuterCardInteractorFactory(module, apiProvider);
  }

  public static ValidateRenewCommuterCardInteractor provideValidateRenewCommuterCardInteractor(
      AppModule instance, Api api) {
    // A null from the module method causes checkNotNullFromProvides to throw a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideValidateRenewCommuterCardInteractor(api));
  }
}
