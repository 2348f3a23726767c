/*
 * Supplies CardSelectPaymentViewModel objects to Dagger from five providers: the cached payment
 * cards, delete cards, get cards and post card use cases, and the shared preferences repository.
 * These are the same dependencies, in the same order, that
 * CardSelectPaymentViewModelFactory_Factory uses. create or the constructor stores the providers.
 * get() asks each provider in turn and hands the five values to newInstance, which calls the view
 * model's constructor.
 */
package dk.lanvenor.app.features.payment;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.order.manage.GetCreditCardsUseCase;
import dk.lanvenor.app.core.usecases.order.manage.PostCreditCardUseCase;
import dk.lanvenor.app.core.usecases.ticket.paymentCards.CachedPaymentCardsUseCase;
import dk.lanvenor.app.core.usecases.user.DeleteCreditCardsUseCase;

import javax.inject.Provider;

public final class CardSelectPaymentViewModel_Factory implements Factory<CardSelectPaymentViewModel> {
  private final Provider<CachedPaymentCardsUseCase> cachedPaymentCardsUseCaseProvider;

  private final Provider<DeleteCreditCardsUseCase> deleteCreditCardsUseCaseProvider;

  private final Provider<GetCreditCardsUseCase> getCreditCardsUseCaseProvider;

  private final Provider<PostCreditCardUseCase> postCreditCardUseCaseProvider;

  private final Provider<SharedPrefsRepository> prefManagerProvider;

  /**
   * Keeps the providers without calling them, so building this factory creates none of the use
   * cases or the repository.
   */
  public CardSelectPaymentViewModel_Factory(Provider<CachedPaymentCardsUseCase> cachedPaymentCardsUseCaseProvider,
      Provider<DeleteCreditCardsUseCase> deleteCreditCardsUseCaseProvider,
      Provider<GetCreditCardsUseCase> getCreditCardsUseCaseProvider,
      Provider<PostCreditCardUseCase> postCreditCardUseCaseProvider,
      Provider<SharedPrefsRepository> prefManagerProvider) {
    this.cachedPaymentCardsUseCaseProvider = cachedPaymentCardsUseCaseProvider;
    this.deleteCreditCardsUseCaseProvider = deleteCreditCardsUseCaseProvider;
    this.getCreditCardsUseCaseProvider = getCreditCardsUseCaseProvider;
    this.postCreditCardUseCaseProvider = postCreditCardUseCaseProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public CardSelectPaymentViewModel get() {
    return newInstance(cachedPaymentCardsUseCaseProvider.get(), deleteCreditCardsUseCaseProvider.get(), getCreditCardsUseCaseProvider.get(), postCreditCardUseCaseProvider.get(), prefManagerProvider.get());
  }

  /**
   * Only wraps the providers; the first provider call happens in get().
   */
  public static CardSelectPaymentViewModel_Factory create(Provider<CachedPaymentCardsUseCase> cachedPaymentCardsUseCaseProvider,
      Provider<DeleteCreditCardsUseCase> deleteCreditCardsUseCaseProvider,
      Provider<GetCreditCardsUseCase> getCreditCardsUseCaseProvider,
      Provider<PostCreditCardUseCase> postCreditCardUseCaseProvider,
      Provider<SharedPrefsRepository> prefManagerProvider) {
    return new CardSelectPaymentViewModel_Factory(cachedPaymentCardsUseCaseProvider, deleteCreditCardsUseCaseProvider, getCreditCardsUseCaseProvider, postCreditCardUseCaseProvider, prefManagerProvider);
  }

  /**
   * Arguments follow the constructor's order; callers may pass instances directly and skip the providers.
   */
  public static CardSelectPaymentViewModel newInstance(CachedPaymentCardsUseCase cachedPaymentCardsUseCase,
      DeleteCreditCardsUseCase deleteCreditCardsUseCase,
      GetCreditCardsUseCase getCreditCardsUseCase,
      PostCreditCardUseCase postCreditCardUseCase,
      SharedPrefsRepository prefManager) {
    return new CardSelectPaymentViewModel(cachedPaymentCardsUseCase, deleteCreditCardsUseCase, getCreditCardsUseCase, postCreditCardUseCase, prefManager);
  }
}
