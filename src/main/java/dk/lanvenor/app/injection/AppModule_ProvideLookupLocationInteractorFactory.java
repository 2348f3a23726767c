/*
 * Supplies LookupLocationInteractor objects. A RouteRepository obtained from a provider at get()
 * time is passed to AppModule.provideLookupLocationInteractor, and because the factory keeps no
 * result, every call builds anew through the module.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.LookupLocationInteractor;
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository;

import javax.inject.Provider;

public final class AppModule_ProvideLookupLocationInteractorFactory implements Factory<LookupLocationInteractor> {
  private final AppModule module;

  private final Provider<RouteRepository> routeRepositoryProvider;

  /**
   * Only stores its arguments; the provider is not called here.
   */
  public AppModule_ProvideLookupLocationInteractorFactory(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    this.module = module;
    this.routeRepositoryProvider = routeRepositoryProvider;
  }

  @Override
  public LookupLocationInteractor get() {
    return provideLookupLocationInteractor(module, routeRepositoryProvider.get());
  }

  public static AppModule_ProvideLookupLocationInteractorFactory create(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new AppModule_ProvideLookupLocationInteractorFactory(module, routeRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides rejects a null interactor from the module with a
   * NullPointerException.
   */
  public static LookupLocationInteractor provideLookupLocationInteractor(AppModule module,
      RouteRepository routeRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideLookupLocationInteractor(routeRepository));
  }
}
