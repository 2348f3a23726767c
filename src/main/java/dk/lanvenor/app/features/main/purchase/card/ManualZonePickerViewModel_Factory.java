/*
 * Builds ManualZonePickerViewModel instances from a GetFaresetInteractor. The provider is stored
 * when the factory is made and queried only in get. get then passes the interactor to newInstance,
 * so each call produces a new view model. newInstance can also be called directly with an
 * interactor the caller already has.
 */
package dk.lanvenor.app.features.main.purchase.card;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.GetFaresetInteractor;

import javax.inject.Provider;

public final class ManualZonePickerViewModel_Factory implements Factory<ManualZonePickerViewModel> {
  private final Provider<GetFaresetInteractor> faresetInteractorProvider;

  public ManualZonePickerViewModel_Factory(
      Provider<GetFaresetInteractor> faresetInteractorProvider) {
    this.faresetInteractorProvider = faresetInteractorProvider;
  }

  @Override
  public ManualZonePickerViewModel get() {
    return newInstance(faresetInteractorProvider.get());
  }

  public static ManualZonePickerViewModel_Factory create(
      Provider<GetFaresetInteractor> faresetInteractorProvider) {
    return new ManualZonePickerViewModel_Factory(faresetInteractorProvider);
  }

  public static ManualZonePickerViewModel newInstance(GetFaresetInteractor getFareset) {
    return new ManualZonePickerViewModel(getFareset);
  }
}
