/*
 * Produces an NStackResultStorage from a Context through the DataModule's
 * provideNStackResultStorage. A null result makes Preconditions.checkNotNullFromProvides throw.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.storage.NStackResultStorage;

public abstract class DataModule_ProvideNStackResultStorageFactory implements Provider {
  public static NStackResultStorage provideNStackResultStorage(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNStackResultStorage(context));
  }
}
