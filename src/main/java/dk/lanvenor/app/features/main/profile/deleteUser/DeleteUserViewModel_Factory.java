package dk.lanvenor.app.features.main.profile.deleteUser;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.DeleteLocalCustomerInteractor;
import dk.lanvenor.app.core.data.interactors.DeleteUserInteractor;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;

import javax.inject.Provider;

/**
 * Builds a DeleteUserViewModel. It caches nothing, so every get() returns a new instance.
 */
public final class DeleteUserViewModel_Factory implements Factory<DeleteUserViewModel> {
  private final Provider<CurrentCustomer> customerProvider;

  /**
   * The field name says "LocalUser", but the field holds the DeleteLocalCustomerInteractor that
   * newInstance receives.
   */
  private final Provider<DeleteLocalCustomerInteractor> deleteLocalUserInteractorProvider;

  private final Provider<DeleteUserInteractor> deleteUserInteractorProvider;

  public DeleteUserViewModel_Factory(Provider<CurrentCustomer> customerProvider,
      Provider<DeleteLocalCustomerInteractor> deleteLocalUserInteractorProvider,
      Provider<DeleteUserInteractor> deleteUserInteractorProvider) {
    this.customerProvider = customerProvider;
    this.deleteLocalUserInteractorProvider = deleteLocalUserInteractorProvider;
    this.deleteUserInteractorProvider = deleteUserInteractorProvider;
  }

  @Override
  public DeleteUserViewModel get() {
    // The arguments follow the constructor order: current customer, local-customer deletion, then
    // user deletion. Each call reads all three providers again.
    return newInstance(customerProvider.get(), deleteLocalUserInteractorProvider.get(), deleteUserInteractorProvider.get());
  }

  public static DeleteUserViewModel_Factory create(Provider<CurrentCustomer> customerProvider,
      Provider<DeleteLocalCustomerInteractor> deleteLocalUserInteractorProvider,
      Provider<DeleteUserInteractor> deleteUserInteractorProvider) {
    return new DeleteUserViewModel_Factory(customerProvider, deleteLocalUserInteractorProvider, deleteUserInteractorProvider);
  }

  /**
   * Builds the view model from ready-made dependencies, bypassing the providers.
   */
  public static DeleteUserViewModel newInstance(CurrentCustomer customer,
      DeleteLocalCustomerInteractor deleteLocalCustomerInteractor,
      DeleteUserInteractor deleteUserInteractor) {
    return new DeleteUserViewModel(customer, deleteLocalCustomerInteractor, deleteUserInteractor);
  }
}
