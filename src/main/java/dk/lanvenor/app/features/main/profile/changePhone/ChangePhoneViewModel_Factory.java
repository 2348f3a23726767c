package dk.lanvenor.app.features.main.profile.changePhone;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.ConfirmNewPhoneInteractor;
import dk.lanvenor.app.core.data.interactors.NewPhoneInteractor;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;

import javax.inject.Provider;

/**
 * Builds a ChangePhoneViewModel from three providers. It caches nothing, so every get() returns a
 * new view model.
 */
public final class ChangePhoneViewModel_Factory implements Factory<ChangePhoneViewModel> {
  private final Provider<ConfirmNewPhoneInteractor> confirmNewPhoneInteractorProvider;

  private final Provider<CurrentCustomer> customerProvider;

  private final Provider<NewPhoneInteractor> newPhoneInteractorProvider;

  public ChangePhoneViewModel_Factory(
      Provider<ConfirmNewPhoneInteractor> confirmNewPhoneInteractorProvider,
      Provider<CurrentCustomer> customerProvider,
      Provider<NewPhoneInteractor> newPhoneInteractorProvider) {
    this.confirmNewPhoneInteractorProvider = confirmNewPhoneInteractorProvider;
    this.customerProvider = customerProvider;
    this.newPhoneInteractorProvider = newPhoneInteractorProvider;
  }

  @Override
  public ChangePhoneViewModel get() {
    // Each call pulls fresh values from all three providers. Whether those values are shared is
    // decided by the providers, not by this factory.
    return newInstance(confirmNewPhoneInteractorProvider.get(), customerProvider.get(), newPhoneInteractorProvider.get());
  }

  public static ChangePhoneViewModel_Factory create(
      Provider<ConfirmNewPhoneInteractor> confirmNewPhoneInteractorProvider,
      Provider<CurrentCustomer> customerProvider, Provider<NewPhoneInteractor> newPhoneInteractorProvider) {
    return new ChangePhoneViewModel_Factory(confirmNewPhoneInteractorProvider, customerProvider, newPhoneInteractorProvider);
  }

  /**
   * Builds the view model directly from ready-made dependencies, skipping the providers. The
   * argument order matches the constructor.
   */
  public static ChangePhoneViewModel newInstance(ConfirmNewPhoneInteractor confirmNewPhoneInteractor,
      CurrentCustomer customer, NewPhoneInteractor newPhoneInteractor) {
    return new ChangePhoneViewModel(confirmNewPhoneInteractor, customer, newPhoneInteractor);
  }
}
