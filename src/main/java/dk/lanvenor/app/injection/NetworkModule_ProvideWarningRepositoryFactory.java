/*
 * Creates the WarningRepository by handing the Api and a WarningStorage to NetworkModule. The
 * factory adds nothing but a check that throws NullPointerException if the module returns null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.tweaked.WarningRepository;
import dk.lanvenor.app.core.data.storage.WarningStorage;

public abstract class NetworkModule_ProvideWarningRepositoryFactory implements Provider {
  public static WarningRepository provideWarningRepository(NetworkModule module, Api api,
      WarningStorage storage) {
    return Preconditions.checkNotNullFromProvides(module.provideWarningRepository(api, storage));
  }
}
