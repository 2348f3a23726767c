/*
 * Produces FindCardRouteOptionsInteractor instances. The stored AppModule is paired with a
 * RouteRepository taken from a provider at call time, and the module's provide method does the
 * actual construction.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.FindCardRouteOptionsInteractor;
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository;

import javax.inject.Provider;

public final class AppModule_ProvideFindCardRouteOptionsInteractorFactory implements Factory<FindCardRouteOptionsInteractor> {
  private final AppModule module;

  /**
   * Kept as a provider rather than a repository, so the lookup is deferred until this factory's
   * get() runs.
   */
  private final Provider<RouteRepository> routeRepositoryProvider;

  public AppModule_ProvideFindCardRouteOptionsInteractorFactory(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    this.module = module;
    this.routeRepositoryProvider = routeRepositoryProvider;
  }

  @Override
  public FindCardRouteOptionsInteractor get() {
    return provideFindCardRouteOptionsInteractor(module, routeRepositoryProvider.get());
  }

  public static AppModule_ProvideFindCardRouteOptionsInteractorFactory create(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new AppModule_ProvideFindCardRouteOptionsInteractorFactory(module, routeRepositoryProvider);
  }

  /**
   * Does the same work as get() without the provider lookup. checkNotNullFromProvides throws a
   * NullPointerException if the module returns null.
   */
  public static FindCardRouteOptionsInteractor provideFindCardRouteOptionsInteractor(
      AppModule module, RouteRepository routeRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideFindCardRouteOptionsInteractor(routeRepository));
  }
}
