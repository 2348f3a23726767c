/*
 * Builds a FindCardRouteInteractor by fetching a RouteRepository from its provider and passing it
 * to AppModule.provideFindCardRouteInteractor. The factory keeps no instance, so each repeated
 * get() call reaches the module again.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.FindCardRouteInteractor;
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository;

import javax.inject.Provider;

public final class AppModule_ProvideFindCardRouteInteractorFactory implements Factory<FindCardRouteInteractor> {
  private final AppModule module;

  private final Provider<RouteRepository> routeRepositoryProvider;

  public AppModule_ProvideFindCardRouteInteractorFactory(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    this.module = module;
    this.routeRepositoryProvider = routeRepositoryProvider;
  }

  /**
   * The repository is fetched before the module method runs, because it is that method's argument.
   */
  @Override
  public FindCardRouteInteractor get() {
    return provideFindCardRouteInteractor(module, routeRepositoryProvider.get());
  }

  public static AppModule_ProvideFindCardRouteInteractorFactory create(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new AppModule_ProvideFindCardRouteInteractorFactory(module, routeRepositoryProvider);
  }

  /**
   * A null module result is rejected with a NullPointerException through checkNotNullFromProvides.
   */
  public static FindCardRouteInteractor provideFindCardRouteInteractor(AppModule module,
      RouteRepository routeRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideFindCardRouteInteractor(routeRepository));
  }
}
