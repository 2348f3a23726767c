package dk.lanvenor.app.core.usecases.commuteraddon;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.ZoneMap;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies ShowModalPopupUseCase. It stores providers rather than values, so the zone map and
 * dispatcher are not resolved until get() runs.
 */
public final class ShowModalPopupUseCase_Factory implements Factory<ShowModalPopupUseCase> {
  private final Provider<ZoneMap> zoneMapProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public ShowModalPopupUseCase_Factory(Provider<ZoneMap> zoneMapProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.zoneMapProvider = zoneMapProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ShowModalPopupUseCase get() {
    // Each call resolves both providers and builds a new use case. The zone map is fetched before
    // the dispatcher because Java evaluates arguments left to right.
    return newInstance(zoneMapProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ShowModalPopupUseCase_Factory create(Provider<ZoneMap> zoneMapProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ShowModalPopupUseCase_Factory(zoneMapProvider, coroutineDispatcherProvider);
  }

  public static ShowModalPopupUseCase newInstance(ZoneMap zoneMap,
      CoroutineDispatcher coroutineDispatcher) {
    return new ShowModalPopupUseCase(zoneMap, coroutineDispatcher);
  }
}
