/*
 * Supplies a ReloadTicketTypesInteractor by resolving an Api and a ServerData from their providers
 * and passing both to AppModule's provideReloadTicketTypesInteractor, which must not return null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.ReloadTicketTypesInteractor;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.domain.model.ServerData;

import javax.inject.Provider;

public final class AppModule_ProvideReloadTicketTypesInteractorFactory implements Factory<ReloadTicketTypesInteractor> {
  private final AppModule module;

  private final Provider<Api> apiProvider;

  /**
   * Resolved on every get, so each interactor receives the ServerData that the binding yields at
   * that moment.
   */
  private final Provider<ServerData> serverDataProvider;

  public AppModule_ProvideReloadTicketTypesInteractorFactory(AppModule module,
      Provider<Api> apiProvider, Provider<ServerData> serverDataProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.serverDataProvider = serverDataProvider;
  }

  @Override
  public ReloadTicketTypesInteractor get() {
    // The Api is resolved before the ServerData because Java evaluates arguments from left to
    // right. If the Api provider throws, ServerData is never requested and the module is not
    // called.
    return provideReloadTicketTypesInteractor(module, apiProvider.get(), serverDataProvider.get());
  }

  public static AppModule_ProvideReloadTicketTypesInteractorFactory create(AppModule module,
      Provider<Api> apiProvider, Provider<ServerData> serverDataProvider) {
    return new AppModule_ProvideReloadTicketTypesInteractorFactory(module, apiProvider, serverDataProvider);
  }

  public static ReloadTicketTypesInteractor provideReloadTicketTypesInteractor(AppModule instance,
      Api api, ServerData serverData) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null. This
    // static form lets a caller that already holds both dependencies skip the providers.
    return Preconditions.checkNotNullFromProvides(instance.provideReloadTicketTypesInteractor(api, serverData));
  }
}
