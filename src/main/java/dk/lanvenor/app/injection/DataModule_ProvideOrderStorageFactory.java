/*
 * Returns an OrderStorage built from a Context by the DataModule's provideOrderStorage. The value
 * passes through Preconditions.checkNotNullFromProvides, which throws on null.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.OrderStorage;

public abstract class DataModule_ProvideOrderStorageFactory implements Provider {
  public static OrderStorage provideOrderStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderStorage(context));
  }
}
