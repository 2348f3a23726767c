/*
 * Builds a PaymentCardTypeCountsRepository from a PaymentCardTypeCountsStorage, the type that
 * DataModule_ProvidePaymentCardTypeCountsStorageFactory returns. It uses the DataModule's
 * providePaymentCardTypeCountsRepository, and Preconditions.checkNotNullFromProvides throws on
 * null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.repositories.tweaked.PaymentCardTypeCountsRepository;
import dk.lanvenor.app.core.data.storage.PaymentCardTypeCountsStorage;

public abstract class DataModule_ProvidePaymentCardTypeCountsRepositoryFactory implements Provider {
  public static PaymentCardTypeCountsRepository providePaymentCardTypeCountsRepository(DataModule instance,
      PaymentCardTypeCountsStorage paymentCardTypeCountsStorage) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentCardTypeCountsRepository(paymentCardTypeCountsStorage));
  }
}
