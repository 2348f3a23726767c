/*
 * Produces a PrefsDataStore from a Context through the DataModule's providePrefManager. A null
 * result is rejected by Preconditions.checkNotNullFromProvides, which throws.
 */
package dk.lanvenor.app.injection;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.arch.data.PrefsDataStore;

public abstract class DataModule_ProvidePrefManagerFactory implements Provider {
  public static PrefsDataStore providePrefManager(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePrefManager(context));
  }
}
