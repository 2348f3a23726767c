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
 * Produces a new CardSelectPaymentViewModel on every get(); it takes the same seven dependencies
 * as CardSelectPaymentViewModelFactory_Factory.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardSelectPaymentViewModel_Factory implements Factory<CardSelectPaymentViewModel> {
  // Providers stay unresolved until get(), so building this factory creates no dependency.
  private final Provider<ServerData> serverDataProvider;

  private final Provider<GetCreditCardsInteractor> getCreditCardsInteractorProvider;

  private final Provider<DeleteCreditCardsInteractor> deleteCreditCardsInteractorProvider;

  private final Provider<PostNewCreditcardInteractor> postNewCreditcardInteractorProvider;

  private final Provider<CurrentCustomer> currentCustomerProvider;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  private final Provider<CachedPaymentCardsUseCase> cachedPaymentCardsUseCaseProvider;

  public CardSelectPaymentViewModel_Factory(Provider<ServerData> serverDataProvider,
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
  public CardSelectPaymentViewModel get() {
    // All seven providers are queried on each call, in constructor order; an exception from one
    // stops the rest.
    return newInstance(serverDataProvider.get(), getCreditCardsInteractorProvider.get(), deleteCreditCardsInteractorProvider.get(), postNewCreditcardInteractorProvider.get(), currentCustomerProvider.get(), prefManagerProvider.get(), cachedPaymentCardsUseCaseProvider.get());
  }

  public static CardSelectPaymentViewModel_Factory create(Provider<ServerData> serverDataProvider,
      Provider<GetCreditCardsInteractor> getCreditCardsInteractorProvider,
      Provider<DeleteCreditCardsInteractor> deleteCreditCardsInteractorProvider,
      Provider<PostNewCreditcardInteractor> postNewCreditcardInteractorProvider,
      Provider<CurrentCustomer> currentCustomerProvider,
      Provider<SharedPrefsRepository> prefManagerProvider,
      Provider<CachedPaymentCardsUseCase> cachedPaymentCardsUseCaseProvider) {
    // Only stores the providers; use it where a Factory is needed rather than a view model.
    return new CardSelectPaymentViewModel_Factory(serverDataProvider, getCreditCardsInteractorProvider, deleteCreditCardsInteractorProvider, postNewCreditcardInteractorProvider, currentCustomerProvider, prefManagerProvider, cachedPaymentCardsUseCaseProvider);
  }

  // Bypasses the providers for callers that already hold instances. Order: serverData, the get,
  // delete and post card interactors, currentCustomer, prefManager, cached cards use case; all
  // types differ, so a swap fails to compile.
  public static CardSelectPaymentViewModel newInstance(ServerData serverData,
      GetCreditCardsInteractor getCreditCardsInteractor,
      DeleteCreditCardsInteractor deleteCreditCardsInteractor,
      PostNewCreditcardInteractor postNewCreditcardInteractor,
      CurrentCustomer currentCustomer, SharedPrefsRepository prefManager,
      CachedPaymentCardsUseCase cachedPaymentCardsUseCase) {
    return new CardSelectPaymentViewModel(serverData, getCreditCardsInteractor, deleteCreditCardsInteractor, postNewCreditcardInteractor, currentCustomer, prefManager, cachedPaymentCardsUseCase);
  }
}
