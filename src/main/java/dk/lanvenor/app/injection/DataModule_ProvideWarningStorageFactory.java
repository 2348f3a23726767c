/*
 * Builds a WarningStorage from a Context by calling the DataModule's provideWarningStorage.
 * Preconditions.checkNotNullFromProvides throws if the module returns null.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.WarningStorage;

public abstract class DataModule_ProvideWarningStorageFactory implements Provider {
  public static WarningStorage provideWarningStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideWarningStorage(context));
  }
}
