/*
 * Produces MakeJourneySuggestionsInteractor instances by passing a SharedPrefsRepository, a
 * ZoneMap and a TrackingManager, each drawn from its own provider, into
 * AppModule.provideMakeJourneySuggestionsInteractor. The factory owns only the module and the
 * three providers and caches nothing, so every get() repeats the three lookups and the module
 * call.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.interactors.MakeJourneySuggestionsInteractor;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.ZoneMap;

import javax.inject.Provider;

public final class AppModule_ProvideMakeJourneySuggestionsInteractorFactory implements Factory<MakeJourneySuggestionsInteractor> {
  private final AppModule module;

  /**
   * Supplies the SharedPrefsRepository that is passed as the module method's first argument.
   */
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<ZoneMap> zoneMapProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  /**
   * Stores the module and the three providers without querying any of them.
   */
  public AppModule_ProvideMakeJourneySuggestionsInteractorFactory(AppModule module,
      Provider<SharedPrefsRepository> prefManagerProvider, Provider<ZoneMap> zoneMapProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.module = module;
    this.prefManagerProvider = prefManagerProvider;
    this.zoneMapProvider = zoneMapProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Arguments are evaluated left to right, so the preferences, zone map and tracking manager are
   * fetched in that order before the module runs; a failure in an earlier lookup skips the later
   * ones.
   */
  @Override
  public MakeJourneySuggestionsInteractor get() {
    return provideMakeJourneySuggestionsInteractor(module, prefManagerProvider.get(), zoneMapProvider.get(), trackingManagerProvider.get());
  }

  public static AppModule_ProvideMakeJourneySuggestionsInteractorFactory create(AppModule module,
      Provider<SharedPrefsRepository> prefManagerProvider, Provider<ZoneMap> zoneMapProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new AppModule_ProvideMakeJourneySuggestionsInteractorFactory(module, prefManagerProvider, zoneMapProvider, trackingManagerProvider);
  }

  /**
   * A null from the module triggers a NullPointerException in checkNotNullFromProvides.
   */
  public static MakeJourneySuggestionsInteractor provideMakeJourneySuggestionsInteractor(
      AppModule module, SharedPrefsRepository prefManager, ZoneMap zoneMap,
      TrackingManager trackingManager) {
    return Preconditions.checkNotNullFromProvides(module.provideMakeJourneySuggestionsInteractor(prefManager, zoneMap, trackingManager));
  }
}
