/*
 * Builds AddonZonePickerViewModel instances for Dagger from three use cases. The constructor and
 * create only store the providers, and nothing is resolved until get runs. get asks each provider
 * for a value and passes the results to newInstance. Every call therefore yields a new view model,
 * built with whatever the providers return at that moment.
 */
package dk.lanvenor.app.features.main.purchase.addonzone;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.commuteraddon.ShowModalPopupUseCase;
import dk.lanvenor.app.core.usecases.map.GetZoneUseCase;
import dk.lanvenor.app.core.usecases.ticket.GetFaresetUseCase;

import javax.inject.Provider;

public final class AddonZonePickerViewModel_Factory implements Factory<AddonZonePickerViewModel> {
  private final Provider<GetFaresetUseCase> faresetUseCaseProvider;

  private final Provider<ShowModalPopupUseCase> showModalPopupUseCaseProvider;

  private final Provider<GetZoneUseCase> getZoneUseCaseProvider;

  public AddonZonePickerViewModel_Factory(Provider<GetFaresetUseCase> faresetUseCaseProvider,
      Provider<ShowModalPopupUseCase> showModalPopupUseCaseProvider,
      Provider<GetZoneUseCase> getZoneUseCaseProvider) {
    this.faresetUseCaseProvider = faresetUseCaseProvider;
    this.showModalPopupUseCaseProvider = showModalPopupUseCaseProvider;
    this.getZoneUseCaseProvider = getZoneUseCaseProvider;
  }

  @Override
  public AddonZonePickerViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order:
    // fareset, modal popup, then zone. If one provider throws, the providers after it are never
    // called and no view model is built.
    return newInstance(faresetUseCaseProvider.get(), showModalPopupUseCaseProvider.get(), getZoneUseCaseProvider.get());
  }

  public static AddonZonePickerViewModel_Factory create(Provider<GetFaresetUseCase> faresetUseCaseProvider,
      Provider<ShowModalPopupUseCase> showModalPopupUseCaseProvider,
      Provider<GetZoneUseCase> getZoneUseCaseProvider) {
    return new AddonZonePickerViewModel_Factory(faresetUseCaseProvider, showModalPopupUseCaseProvider, getZoneUseCaseProvider);
  }

  /**
   * Arguments follow the constructor's order; callers may pass instances directly and skip the providers.
   */
  public static AddonZonePickerViewModel newInstance(GetFaresetUseCase faresetUseCase,
      ShowModalPopupUseCase showModalPopupUseCase,
      GetZoneUseCase getZoneUseCase) {
    return new AddonZonePickerViewModel(faresetUseCase, showModalPopupUseCase, getZoneUseCase);
  }
}
