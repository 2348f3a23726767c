package dk.lanvenor.app.features.deeplinks;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.usecases.deeplinks.FindTwoStopsUseCase;
import dk.lanvenor.app.core.usecases.ticket.GetFaresetUseCase;

import javax.inject.Provider;

/**
 * Builds DeeplinkViewModel; no caching here, so every get() returns a fresh view model.
 */
public final class DeeplinkViewModel_Factory implements Factory<DeeplinkViewModel> {
  private final Provider<FindTwoStopsUseCase> findTwoStopsUseCaseProvider;

  private final Provider<GetFaresetUseCase> getFaresetUseCaseProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  public DeeplinkViewModel_Factory(Provider<FindTwoStopsUseCase> findTwoStopsUseCaseProvider,
      Provider<GetFaresetUseCase> getFaresetUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    this.findTwoStopsUseCaseProvider = findTwoStopsUseCaseProvider;
    this.getFaresetUseCaseProvider = getFaresetUseCaseProvider;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public DeeplinkViewModel get() {
    // Providers are resolved only at this call, and the argument order must match the
    // DeeplinkViewModel constructor.
    return newInstance(findTwoStopsUseCaseProvider.get(), getFaresetUseCaseProvider.get(), trackingManagerProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() runs.
   */
  public static DeeplinkViewModel_Factory create(
      Provider<FindTwoStopsUseCase> findTwoStopsUseCaseProvider,
      Provider<GetFaresetUseCase> getFaresetUseCaseProvider,
      Provider<TrackingManager> trackingManagerProvider) {
    return new DeeplinkViewModel_Factory(findTwoStopsUseCaseProvider, getFaresetUseCaseProvider, trackingManagerProvider);
  }

  /**
   * Takes dependencies directly, bypassing providers.
   */
  public static DeeplinkViewModel newInstance(FindTwoStopsUseCase findTwoStopsUseCase,
      GetFaresetUseCase getFaresetUseCase, TrackingManager trackingManager) {
    return new DeeplinkViewModel(findTwoStopsUseCase, getFaresetUseCase, trackingManager);
  }
}
