package dk.lanvenor.app.features.main.profile;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.DeleteCreditCardsInteractor;
import dk.lanvenor.app.core.data.interactors.DeleteLocalCustomerInteractor;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<CurrentCustomer> customerProvider;

  private final Provider<DeleteCreditCardsInteractor> deleteCreditCardsInteractorProvider;

  private final Provider<DeleteLocalCustomerInteractor> deleteLocalCustomerInteractorProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  public ProfileViewModel_Factory(Provider<CurrentCustomer> customerProvider,
      Provider<DeleteCreditCardsInteractor> deleteCreditCardsInteractorProvider,
      Provider<DeleteLocalCustomerInteractor> deleteLocalCustomerInteractorProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    this.customerProvider = customerProvider;
    this.deleteCreditCardsInteractorProvider = deleteCreditCardsInteractorProvider;
    this.deleteLocalCustomerInteractorProvider = deleteLocalCustomerInteractorProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Calls all four providers on each get() and returns a new ProfileViewModel. No instance is
    // kept here.
    return newInstance(customerProvider.get(), deleteCreditCardsInteractorProvider.get(), deleteLocalCustomerInteractorProvider.get(), sharedPrefsRepositoryProvider.get());
  }

  /**
   * Only stores the providers. None is called until get().
   */
  public static ProfileViewModel_Factory create(Provider<CurrentCustomer> customerProvider,
      Provider<DeleteCreditCardsInteractor> deleteCreditCardsInteractorProvider,
      Provider<DeleteLocalCustomerInteractor> deleteLocalCustomerInteractorProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider) {
    return new ProfileViewModel_Factory(customerProvider, deleteCreditCardsInteractorProvider, deleteLocalCustomerInteractorProvider, sharedPrefsRepositoryProvider);
  }

  /**
   * Order must match the ProfileViewModel constructor: customer, credit-card deletion,
   * local-customer deletion, then prefs repository.
   */
  public static ProfileViewModel newInstance(CurrentCustomer customer,
      DeleteCreditCardsInteractor deleteCreditCardsInteractor,
      DeleteLocalCustomerInteractor deleteLocalCustomerInteractor,
      SharedPrefsRepository sharedPrefsRepository) {
    return new ProfileViewModel(customer, deleteCreditCardsInteractor, deleteLocalCustomerInteractor, sharedPrefsRepository);
  }
}
