/*
 * Creates a PaymentCardTypeCountsStorage from a Context through the DataModule's
 * providePaymentCardTypeCountsStorage. A null result makes Preconditions.checkNotNullFromProvides
 * throw.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.PaymentCardTypeCountsStorage;

public abstract class DataModule_ProvidePaymentCardTypeCountsStorageFactory implements Provider {
  public static PaymentCardTypeCountsStorage providePaymentCardTypeCountsStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentCardTypeCountsStorage(context));
  }
}
