/*
 * Returns a PaymentSettingsStorage made from a Context by the DataModule's
 * providePaymentSettingsStorage. Preconditions.checkNotNullFromProvides throws if the module
 * returns null.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.PaymentSettingsStorage;

public abstract class DataModule_ProvidePaymentSettingsStorageFactory implements Provider {
  public static PaymentSettingsStorage providePaymentSettingsStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentSettingsStorage(context));
  }
}
