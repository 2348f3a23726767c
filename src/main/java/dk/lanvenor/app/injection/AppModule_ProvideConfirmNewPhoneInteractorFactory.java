/*
 * Supplies a ConfirmNewPhoneInteractor built by the AppModule from the network Api. get() resolves
 * the Api provider and forwards it to the static provide method, which rejects a null result from
 * the module.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.ConfirmNewPhoneInteractor;
import dk.lanvenor.app.core.data.network.Api;

import javax.inject.Provider;

public final class AppModule_ProvideConfirmNewPhoneInteractorFactory implements Factory<ConfirmNewPhoneInteractor> {
  private final AppModule module;

  private final Provider<Api> apiProvider;

  public AppModule_ProvideConfirmNewPhoneInteractorFactory(AppModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ConfirmNewPhoneInteractor get() {
    // The Api is fetched on every call, and no interactor is kept by this factory.
    return provideConfirmNewPhoneInteractor(module, apiProvider.get());
  }

  public static AppModule_ProvideConfirmNewPhoneInteractorFactory create(AppModule module,
      Provider<Api> apiProvider) {
    return new AppModule_ProvideConfirmNewPhoneInteractorFactory(module, apiProvider);
  }

  public static ConfirmNewPhoneInteractor provideConfirmNewPhoneInteractor(AppModule instance,
      Api api) {
    // Throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfirmNewPhoneInteractor(api));
  }
}
