package dk.lanvenor.app.features.main.purchase.addonzone;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.GetFaresetInteractor;
import dk.lanvenor.app.core.usecases.commuteraddon.ShowModalPopupUseCase;

import javax.inject.Provider;

public final class AddonZonePickerViewModel_Factory implements Factory<AddonZonePickerViewModel> {
  private final Provider<GetFaresetInteractor> faresetInteractorProvider;

  private final Provider<ShowModalPopupUseCase> showModalPopupUseCaseProvider;

  public AddonZonePickerViewModel_Factory(
      Provider<GetFaresetInteractor> faresetInteractorProvider,
      Provider<ShowModalPopupUseCase> showModalPopupUseCaseProvider) {
    this.faresetInteractorProvider = faresetInteractorProvider;
    this.showModalPopupUseCaseProvider = showModalPopupUseCaseProvider;
  }

  @Override
  public AddonZonePickerViewModel get() {
    // Every call resolves both providers and builds a new view model. Nothing is cached here.
    return newInstance(faresetInteractorProvider.get(), showModalPopupUseCaseProvider.get());
  }

  public static AddonZonePickerViewModel_Factory create(
      Provider<GetFaresetInteractor> faresetInteractorProvider,
      Provider<ShowModalPopupUseCase> showModalPopupUseCaseProvider) {
    return new AddonZonePickerViewModel_Factory(faresetInteractorProvider, showModalPopupUseCaseProvider);
  }

  /**
   * Arguments follow the constructor's order: the fare-set interactor, then the popup use case.
   * Callers may pass instances directly and skip the providers.
   */
  public static AddonZonePickerViewModel newInstance(GetFaresetInteractor getFarsetInteractor,
      ShowModalPopupUseCase showModalPopupUseCase) {
    return new AddonZonePickerViewModel(getFarsetInteractor, showModalPopupUseCase);
  }
}
