/*
 * Supplies a FindZoneNeighboursInteractor by letting AppModule build it from a RouteRepository
 * drawn from a provider. The factory holds only the module and that provider, and it repeats the
 * build on each get().
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.FindZoneNeighboursInteractor;
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository;

import javax.inject.Provider;

public final class AppModule_ProvideFindZoneNeighboursInteractorFactory implements Factory<FindZoneNeighboursInteractor> {
  private final AppModule module;

  private final Provider<RouteRepository> routeRepositoryProvider;

  /**
   * Nothing is resolved here; both arguments are only stored.
   */
  public AppModule_ProvideFindZoneNeighboursInteractorFactory(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    this.module = module;
    this.routeRepositoryProvider = routeRepositoryProvider;
  }

  /**
   * The provider lookup happens first, and the module is then called with its result.
   */
  @Override
  public FindZoneNeighboursInteractor get() {
    return provideFindZoneNeighboursInteractor(module, routeRepositoryProvider.get());
  }

  public static AppModule_ProvideFindZoneNeighboursInteractorFactory create(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new AppModule_ProvideFindZoneNeighboursInteractorFactory(module, routeRepositoryProvider);
  }

  /**
   * Guards the module result with checkNotNullFromProvides, so a null value throws a
   * NullPointerException.
   */
  public static FindZoneNeighboursInteractor provideFindZoneNeighboursInteractor(
      AppModule module, RouteRepository routeRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideFindZoneNeighboursInteractor(routeRepository));
  }
}
