/*
 * Supplies a PostTicketEventInteractor by resolving an Api and passing it to AppModule's
 * providePostTicketEventypeInteractor, which must not return null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.PostTicketEventInteractor;
import dk.lanvenor.app.core.data.network.Api;

import javax.inject.Provider;

/**
 * The PostTicketEventInteractor built here is the same type that
 * AppModule_ProvideOrderManagerFactory takes as one of its ten dependencies.
 */
public final class AppModule_ProvidePostTicketEventypeInteractorFactory implements Factory<PostTicketEventInteractor> {
  private final AppModule module;

  private final Provider<Api> apiProvider;

  public AppModule_ProvidePostTicketEventypeInteractorFactory(AppModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PostTicketEventInteractor get() {
    // Resolves the Api provider on each call and then builds the interactor through the module.
    return providePostTicketEventypeInteractor(module, apiProvider.get());
  }

  public static AppModule_ProvidePostTicketEventypeInteractorFactory create(AppModule module,
      Provider<Api> apiProvider) {
    return new AppModule_ProvidePostTicketEventypeInteractorFactory(module, apiProvider);
  }

  public static PostTicketEventInteractor providePostTicketEventypeInteractor(AppModule instance,
      Api api) {
    // Throws NullPointerException if the module returns null, so every interactor that get returns
    // is non-null.
    return Preconditions.checkNotNullFromProvides(instance.providePostTicketEventypeInteractor(api));
  }
}
