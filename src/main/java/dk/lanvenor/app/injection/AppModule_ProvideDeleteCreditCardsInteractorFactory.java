/*
 * Produces DeleteCreditCardsInteractor instances that take the network Api. get() pulls the Api
 * from its provider and calls the static provide method, which asks the held AppModule for the
 * interactor and throws on null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.DeleteCreditCardsInteractor;
import dk.lanvenor.app.core.data.network.Api;

import javax.inject.Provider;

public final class AppModule_ProvideDeleteCreditCardsInteractorFactory implements Factory<DeleteCreditCardsInteractor> {
  private final AppModule module;

  private final Provider<Api> apiProvider;

  public AppModule_ProvideDeleteCreditCardsInteractorFactory(AppModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DeleteCreditCardsInteractor get() {
    // Resolution happens at call time. Each get() reaches the module again because nothing is
    // cached here.
    return provideDeleteCreditCardsInteractor(module, apiProvider.get());
  }

  public static AppModule_ProvideDeleteCreditCardsInteractorFactory create(AppModule module,
      Provider<Api> apiProvider) {
    return new AppModule_ProvideDeleteCreditCardsInteractorFactory(module, apiProvider);
  }

  public static DeleteCreditCardsInteractor provideDeleteCreditCardsInteractor(AppModule instance,
      Api api) {
    // A null from the module surfaces as a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteCreditCardsInteractor(api));
  }
}
