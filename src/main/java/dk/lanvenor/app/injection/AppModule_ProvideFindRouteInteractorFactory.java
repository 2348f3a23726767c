/*
 * Creates a FindRouteInteractor on request by passing a provider-supplied RouteRepository to
 * AppModule.provideFindRouteInteractor. Control runs from get() through the static provide method
 * to the module.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.FindRouteInteractor;
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository;

import javax.inject.Provider;

public final class AppModule_ProvideFindRouteInteractorFactory implements Factory<FindRouteInteractor> {
  private final AppModule module;

  private final Provider<RouteRepository> routeRepositoryProvider;

  public AppModule_ProvideFindRouteInteractorFactory(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    this.module = module;
    this.routeRepositoryProvider = routeRepositoryProvider;
  }

  /**
   * Every call reaches the module again, since no instance is stored here.
   */
  @Override
  public FindRouteInteractor get() {
    return provideFindRouteInteractor(module, routeRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same module and provider.
   */
  public static AppModule_ProvideFindRouteInteractorFactory create(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new AppModule_ProvideFindRouteInteractorFactory(module, routeRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException.
   */
  public static FindRouteInteractor provideFindRouteInteractor(AppModule module,
      RouteRepository routeRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideFindRouteInteractor(routeRepository));
  }
}
