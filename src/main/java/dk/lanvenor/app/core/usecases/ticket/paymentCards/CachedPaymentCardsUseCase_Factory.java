/*
 * Builds CachedPaymentCardsUseCase objects for a Dagger graph out of two repository providers and
 * a coroutine dispatcher provider. The factory stores the providers when it is built. Each get()
 * asks all three providers for a value and passes the values to newInstance, which calls the
 * constructor. create() is a static way to build the factory, and newInstance lets a caller that
 * already holds the dependencies skip the providers.
 */
package dk.lanvenor.app.core.usecases.ticket.paymentCards;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.tweaked.PaymentCardTypeCountsRepository;
import dk.lanvenor.app.core.data.repositories.tweaked.PaymentCardsRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CachedPaymentCardsUseCase_Factory implements Factory<CachedPaymentCardsUseCase> {
  /**
   * Providers are stored unresolved, so each dependency is looked up only when get() runs, not
   * when the factory is built.
   */
  private final Provider<PaymentCardsRepository> paymentCardsRepositoryProvider;

  private final Provider<PaymentCardTypeCountsRepository> paymentCardTypeCountsRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public CachedPaymentCardsUseCase_Factory(
      Provider<PaymentCardsRepository> paymentCardsRepositoryProvider,
      Provider<PaymentCardTypeCountsRepository> paymentCardTypeCountsRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.paymentCardsRepositoryProvider = paymentCardsRepositoryProvider;
    this.paymentCardTypeCountsRepositoryProvider = paymentCardTypeCountsRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public CachedPaymentCardsUseCase get() {
    // The arguments follow newInstance's order: card repository, type counts repository,
    // dispatcher.
    return newInstance(paymentCardsRepositoryProvider.get(), paymentCardTypeCountsRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static CachedPaymentCardsUseCase_Factory create(
      Provider<PaymentCardsRepository> paymentCardsRepositoryProvider,
      Provider<PaymentCardTypeCountsRepository> paymentCardTypeCountsRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new CachedPaymentCardsUseCase_Factory(paymentCardsRepositoryProvider, paymentCardTypeCountsRepositoryProvider, coroutineDispatcherProvider);
  }

  public static CachedPaymentCardsUseCase newInstance(
      PaymentCardsRepository paymentCardsRepository,
      PaymentCardTypeCountsRepository paymentCardTypeCountsRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new CachedPaymentCardsUseCase(paymentCardsRepository, paymentCardTypeCountsRepository, coroutineDispatcher);
  }
}
