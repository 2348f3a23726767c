/*
 * Builds a CustomerStorage from a Context through the DataModule's provideCustomerStorage.
 * Preconditions.checkNotNullFromProvides throws rather than return a null storage.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.CustomerStorage;

public abstract class DataModule_ProvideCustomerStorageFactory implements Provider {
  public static CustomerStorage provideCustomerStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerStorage(context));
  }
}
