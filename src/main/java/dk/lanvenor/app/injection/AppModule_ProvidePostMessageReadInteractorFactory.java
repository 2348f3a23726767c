/*
 * Supplies a PostMessageReadInteractor by resolving an Api from its provider and passing it to
 * AppModule's providePostMessageReadInteractor, which must not return null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.PostMessageReadInteractor;
import dk.lanvenor.app.core.data.network.Api;

import javax.inject.Provider;

public final class AppModule_ProvidePostMessageReadInteractorFactory implements Factory<PostMessageReadInteractor> {
  private final AppModule module;

  private final Provider<Api> apiProvider;

  public AppModule_ProvidePostMessageReadInteractorFactory(AppModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public PostMessageReadInteractor get() {
    // The Api is requested from its provider each time, before the module builds the interactor.
    return providePostMessageReadInteractor(module, apiProvider.get());
  }

  public static AppModule_ProvidePostMessageReadInteractorFactory create(AppModule module,
      Provider<Api> apiProvider) {
    return new AppModule_ProvidePostMessageReadInteractorFactory(module, apiProvider);
  }

  public static PostMessageReadInteractor providePostMessageReadInteractor(AppModule instance,
      Api api) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so every
    // interactor handed out is non-null.
    return Preconditions.checkNotNullFromProvides(instance.providePostMessageReadInteractor(api));
  }
}
