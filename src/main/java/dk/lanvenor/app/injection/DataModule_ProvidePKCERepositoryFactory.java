/*
 * Produces a PKCECacheRepository by handing a SharedPrefsRepository to the DataModule's
 * providePKCERepository. Preconditions.checkNotNullFromProvides throws rather than let a null
 * repository through.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.tweaked.PKCECacheRepository;

public abstract class DataModule_ProvidePKCERepositoryFactory implements Provider {
  public static PKCECacheRepository providePKCERepository(DataModule instance,
      SharedPrefsRepository sharedPrefsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePKCERepository(sharedPrefsRepository));
  }
}
