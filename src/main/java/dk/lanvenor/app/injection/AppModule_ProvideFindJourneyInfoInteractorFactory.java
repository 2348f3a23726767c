/*
 * Yields a FindZoneJourneyInteractor by asking AppModule.provideFindJourneyInfoInteractor to build
 * one from a RouteRepository obtained through a provider. Each get() repeats both the lookup and
 * the module call.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.FindZoneJourneyInteractor;
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository;

import javax.inject.Provider;

public final class AppModule_ProvideFindJourneyInfoInteractorFactory implements Factory<FindZoneJourneyInteractor> {
  private final AppModule module;

  private final Provider<RouteRepository> routeRepositoryProvider;

  /**
   * Only stores both references; no dependency is resolved during construction.
   */
  public AppModule_ProvideFindJourneyInfoInteractorFactory(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    this.module = module;
    this.routeRepositoryProvider = routeRepositoryProvider;
  }

  @Override
  public FindZoneJourneyInteractor get() {
    return provideFindJourneyInfoInteractor(module, routeRepositoryProvider.get());
  }

  /**
   * Static wrapper around the constructor that takes the same two arguments.
   */
  public static AppModule_ProvideFindJourneyInfoInteractorFactory create(AppModule module,
      Provider<RouteRepository> routeRepositoryProvider) {
    return new AppModule_ProvideFindJourneyInfoInteractorFactory(module, routeRepositoryProvider);
  }

  /**
   * Callable without a factory instance. A null from the module surfaces as a NullPointerException
   * from checkNotNullFromProvides.
   */
  public static FindZoneJourneyInteractor provideFindJourneyInfoInteractor(AppModule module,
      RouteRepository routeRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideFindJourneyInfoInteractor(routeRepository));
  }
}
