package dk.lanvenor.app.features.main.profile.purchaseHistory;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.GetFaresetInteractor;

import javax.inject.Provider;

/**
 * Builds a PurchaseDetailViewModel from the provider on every get() call. Whether the interactor
 * is shared across view models depends on the provider's scope.
 */
public final class PurchaseDetailViewModel_Factory implements Factory<PurchaseDetailViewModel> {
  private final Provider<GetFaresetInteractor> faresetInteractorProvider;

  public PurchaseDetailViewModel_Factory(
      Provider<GetFaresetInteractor> faresetInteractorProvider) {
    this.faresetInteractorProvider = faresetInteractorProvider;
  }

  @Override
  public PurchaseDetailViewModel get() {
    return newInstance(faresetInteractorProvider.get());
  }

  public static PurchaseDetailViewModel_Factory create(
      Provider<GetFaresetInteractor> faresetInteractorProvider) {
    return new PurchaseDetailViewModel_Factory(faresetInteractorProvider);
  }

  /**
   * Passes the interactor straight to the constructor, with no null check or provider lookup.
   */
  public static PurchaseDetailViewModel newInstance(GetFaresetInteractor faresetInteractor) {
    return new PurchaseDetailViewModel(faresetInteractor);
  }
}
