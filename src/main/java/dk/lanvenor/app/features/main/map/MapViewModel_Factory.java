/*
 * Creates MapViewModel instances for Dagger from three providers: a GetFaresetInteractor, a
 * SharedPrefsRepository and an UpdatePushNotificationSettingsUseCase. create() only wraps the
 * providers and builds nothing. Each get() pulls one value from every provider and hands them to
 * newInstance, which calls the view model constructor.
 */
package dk.lanvenor.app.features.main.map;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.GetFaresetInteractor;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.ticket.UpdatePushNotificationSettingsUseCase;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<GetFaresetInteractor> faresetInteractorProvider;

  private final Provider<SharedPrefsRepository> prefsManProvider;

  private final Provider<UpdatePushNotificationSettingsUseCase> permissionUseCaseProvider;

  public MapViewModel_Factory(Provider<GetFaresetInteractor> faresetInteractorProvider,
      Provider<SharedPrefsRepository> prefsManProvider,
      Provider<UpdatePushNotificationSettingsUseCase> permissionUseCaseProvider) {
    this.faresetInteractorProvider = faresetInteractorProvider;
    this.prefsManProvider = prefsManProvider;
    this.permissionUseCaseProvider = permissionUseCaseProvider;
  }

  @Override
  public MapViewModel get() {
    // Values are drawn in constructor order on every call, so whether two view models share a
    // dependency depends on how that provider is scoped.
    return newInstance(faresetInteractorProvider.get(), prefsManProvider.get(), permissionUseCaseProvider.get());
  }

  public static MapViewModel_Factory create(
      Provider<GetFaresetInteractor> faresetInteractorProvider,
      Provider<SharedPrefsRepository> prefsManProvider,
      Provider<UpdatePushNotificationSettingsUseCase> permissionUseCaseProvider) {
    return new MapViewModel_Factory(faresetInteractorProvider, prefsManProvider, permissionUseCaseProvider);
  }

  /**
   * Being static, this lets code that already holds the three dependencies build the view model
   * without providers; its argument order must match the MapViewModel constructor.
   */
  public static MapViewModel newInstance(GetFaresetInteractor faresetInteractor,
      SharedPrefsRepository prefsMan, UpdatePushNotificationSettingsUseCase permissionUseCase) {
    return new MapViewModel(faresetInteractor, prefsMan, permissionUseCase);
  }
}
