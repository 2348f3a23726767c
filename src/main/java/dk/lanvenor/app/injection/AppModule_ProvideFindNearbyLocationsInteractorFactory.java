/*
 * Hands out FindNearbyLocationsInteractor objects that AppModule builds from a RouteRepository.
 * The repository comes from a provider queried on every get(), and the factory holds on to no
 * result.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.FindNearbyLocationsInteractor;
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository;

import javax.inject.Provider;

public final class AppModule_ProvideFindNearbyLocationsInteractorFactory implements Factory<FindNearbyLocationsInteractor> {
  private final AppModule module;

  /**
   * Whether each call receives the same repository depends on this provider, not on the factory.
   */
  private final Provider<RouteRepository> routeRepositoryProvider;

  public AppModule_ProvideFindNearbyLocationsInteractorFactory(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    this.module = module;
    this.routeRepositoryProvider = routeRepositoryProvider;
  }

  @Override
  public FindNearbyLocationsInteractor get() {
    return provideFindNearbyLocationsInteractor(module, routeRepositoryProvider.get());
  }

  public static AppModule_ProvideFindNearbyLocationsInteractorFactory create(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new AppModule_ProvideFindNearbyLocationsInteractorFactory(module, routeRepositoryProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, so a null interactor throws a
   * NullPointerException instead of being returned.
   */
  public static FindNearbyLocationsInteractor provideFindNearbyLocationsInteractor(
      AppModule module, RouteRepository routeRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideFindNearbyLocationsInteractor(routeRepository));
  }
}
