/*
 * Obtains a MessagesStorage by passing a Context to the DataModule's provideMessagesStorage.
 * Preconditions.checkNotNullFromProvides throws if the module returns null.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.MessagesStorage;

public abstract class DataModule_ProvideMessagesStorageFactory implements Provider {
  public static MessagesStorage provideMessagesStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessagesStorage(context));
  }
}
