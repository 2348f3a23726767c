/*
 * Supplies a MakeSearchSuggestionsInteractor by taking a SharedPrefsRepository, ZoneMap,
 * RouteRepository and TrackingManager from their providers and passing them to AppModule's
 * provideMakeSearchSuggestionsInteractor. Both get and the static helper build the object the same
 * way, so both apply the same null check.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.MakeSearchSuggestionsInteractor;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.ZoneMap;

import javax.inject.Provider;

public final class AppModule_ProvideMakeSearchSuggestionsInteractorFactory implements Factory<MakeSearchSuggestionsInteractor> {
  /**
   * AppModule does the actual construction, and this class keeps it so that each get call can hand
   * the work to it.
   */
  private final AppModule module;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<ZoneMap> zoneMapProvider;

  private final Provider<RouteRepository> routeRepositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public AppModule_ProvideMakeSearchSuggestionsInteractorFactory(AppModule module,
      Provider<SharedPrefsRepository> prefManagerProvider, Provider<ZoneMap> zoneMapProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.zoneMapProvider = zoneMapProvider;
    this.routeRepositoryProvider = routeRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public MakeSearchSuggestionsInteractor get() {
    // Each call resolves all four providers again, from left to right in parameter order, before
    // the module method runs. If one provider throws, the later providers are not resolved and the
    // module is never called.
    return provideMakeSearchSuggestionsInteractor(module, prefManagerProvider.get(), zoneMapProvider.get(), routeRepositoryProvider.get(), trackingManagerProvider.get());
  }

  public static AppModule_ProvideMakeSearchSuggestionsInteractorFactory create(AppModule module,
      Provider<SharedPrefsRepository> prefManagerProvider, Provider<ZoneMap> zoneMapProvider,
      Provider<RouteRepository> routeRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    // The providers are stored here and not resolved, so no dependency is requested until get
    // runs.
    return new AppModule_ProvideMakeSearchSuggestionsInteractorFactory(module, prefManagerProvider, zoneMapProvider, routeRepositoryProvider, trackingManagerProvider);
  }

  public static MakeSearchSuggestionsInteractor provideMakeSearchSuggestionsInteractor(
      AppModule instance, SharedPrefsRepository prefManager, ZoneMap zoneMap,
      RouteRepository routeRepository, TrackingManager trackingManager) {
    // Throws NullPointerException if the module method returns null, so a caller of get never
    // receives a null interactor.
    return Preconditions.checkNotNullFromProvides(instance.provideMakeSearchSuggestionsInteractor(prefManager, zoneMap, routeRepository, trackingManager));
  }
}
