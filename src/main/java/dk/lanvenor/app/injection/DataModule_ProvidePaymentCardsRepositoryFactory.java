/*
 * Obtains a PaymentCardsRepository by passing a PaymentCardsStorage to the DataModule's
 * providePaymentCardsRepository. That storage is the type
 * DataModule_ProvidePaymentCardsStorageFactory returns, and a null result throws.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.repositories.tweaked.PaymentCardsRepository;
import dk.lanvenor.app.core.data.storage.PaymentCardsStorage;

public abstract class DataModule_ProvidePaymentCardsRepositoryFactory implements Provider {
  public static PaymentCardsRepository providePaymentCardsRepository(DataModule instance,
      PaymentCardsStorage paymentCardsStorage) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentCardsRepository(paymentCardsStorage));
  }
}
