/*
 * Builds a PaymentCardsStorage from a Context via the DataModule's providePaymentCardsStorage.
 * Preconditions.checkNotNullFromProvides throws rather than return null.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.PaymentCardsStorage;

public abstract class DataModule_ProvidePaymentCardsStorageFactory implements Provider {
  public static PaymentCardsStorage providePaymentCardsStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentCardsStorage(context));
  }
}
