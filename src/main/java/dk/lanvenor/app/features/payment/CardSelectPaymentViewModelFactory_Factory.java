package dk.lanvenor.app.features.payment;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.interactors.DeleteCreditCardsInteractor;
import dk.lanvenor.app.core.data.interactors.GetCreditCardsInteractor;
import dk.lanvenor.app.core.data.interactors.PostNewCreditcardInteractor;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.CurrentCustomer;
import dk.lanvenor.app.core.domain.model.ServerData;
import dk.lanvenor.app.core.usecases.ticket.paymentCards.CachedPaymentCardsUseCase;

import javax.inject.Provider;

/**
 * Creates a new CardSelectPaymentViewModelFactory on each get(); it keeps no reference to what it
 * returns.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardSelectPaymentViewModelFactory_Factory implements Factory<CardSelectPaymentViewModelFactory> {
  // Seven providers, one per constructor parameter, stored in the same order the constructor and
  // create accept them.
  private final Provider<ServerData> serverDataProvider;

  private final Provider<GetCreditCardsInteractor> getCreditCardsInteractorProvider;

  private final Provider<DeleteCreditCardsInteractor> deleteCreditCardsInteractorProvider;

  private final Provider<PostNewCreditcardInteractor> postNewCreditcardInteractorProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<CachedPaymentCardsUseCase> cachedPaymentCardsUseCaseProvider;

  public CardSelectPaymentViewModelFactory_Factory(Provider<ServerData> serverDataProvider,
      Provider<GetCreditCardsInteractor> getCreditCardsInteractorProvider,
      Provider<DeleteCreditCardsInteractor> deleteCreditCardsInteractorProvider,
      Provider<PostNewCreditcardInteractor> postNewCreditcardInteractorProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CachedPaymentCardsUseCase> cachedPaymentCardsUseCaseProvider) {
    this.serverDataProvider = serverDataProvider;
    this.getCreditCardsInteractorProvider = getCreditCardsInteractorProvider;
    this.deleteCreditCardsInteractorProvider = deleteCreditCardsInteractorProvider;
    this.postNewCreditcardInteractorProvider = postNewCreditcardInteractorProvider;
    this.currentCustomerProvider = currentCustomerProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.cachedPaymentCardsUseCaseProvider = cachedPaymentCardsUseCaseProvider;
  }

  @Override
  public CardSelectPaymentViewModelFactory get() {
    // Every call fetches all seven dependencies again; a provider that throws aborts creation
    // before the object is built.
    return newInstance(serverDataProvider.get(), getCreditCardsInteractorProvider.get(), deleteCreditCardsInteractorProvider.get(), postNewCreditcardInteractorProvider.get(), currentCustomerProvider.get(), prefManagerProvider.get(), cachedPaymentCardsUseCaseProvider.get());
  }

  public static CardSelectPaymentViewModelFactory_Factory create(
      Provider<ServerData> serverDataProvider,
      Provider<GetCreditCardsInteractor> getCreditCardsInteractorProvider,
      Provider<DeleteCreditCardsInteractor> deleteCreditCardsInteractorProvider,
      Provider<PostNewCreditcardInteractor> postNewCreditcardInteractorProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CachedPaymentCardsUseCase> cachedPaymentCardsUseCaseProvider) {
    // Nothing is fetched here; the providers are only stored until get() runs.
    return new CardSelectPaymentViewModelFactory_Factory(serverDataProvider, getCreditCardsInteractorProvider, deleteCreditCardsInteractorProvider, postNewCreditcardInteractorProvider, currentCustomerProvider, prefManagerProvider, cachedPaymentCardsUseCaseProvider);
  }

  // Order follows the constructor: serverData, the get, delete and post card interactors,
  // currentCustomer, prefManager, then the cached cards use case. All seven parameter types
  // differ, so swapping two arguments in a call fails to compile.
  public static CardSelectPaymentViewModelFactory newInstance(ServerData serverData,
      GetCreditCardsInteractor getCreditCardsInteractor,
      DeleteCreditCardsInteractor deleteCreditCardsInteractor,
      PostNewCreditcardInteractor postNewCreditcardInteractor,
      CurrentCustomer currentCustomer, SharedPrefsRepository prefManager,
      CachedPaymentCardsUseCase cachedPaymentCardsUseCase) {
    return new CardSelectPaymentViewModelFactory(serverData, getCreditCardsInteractor, deleteCreditCardsInteractor, postNewCreditcardInteractor, currentCustomer, prefManager, cachedPaymentCardsUseCase);
  }
}
