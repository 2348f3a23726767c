/*
 * Wraps a PrefsDataStore in a SharedPrefsRepository via the DataModule's
 * provideSharedPrefsRepository. The PrefsDataStore is the type that
 * DataModule_ProvidePrefManagerFactory returns, and a null result throws.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.arch.data.PrefsDataStore;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class DataModule_ProvideSharedPrefsRepositoryFactory implements Provider {
  public static SharedPrefsRepository provideSharedPrefsRepository(DataModule instance, PrefsDataStore prefManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPrefsRepository(prefManager));
  }
}
