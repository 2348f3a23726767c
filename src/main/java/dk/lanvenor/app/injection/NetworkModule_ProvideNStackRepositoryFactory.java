/*
 * Returns the repository that NetworkModule builds from a result storage object alone. Unlike
 * every other repository factory here, it takes no Api, and a null result throws.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository;
import dk.lanvenor.app.core.data.storage.NStackResultStorage;

public abstract class NetworkModule_ProvideNStackRepositoryFactory implements Provider {
  public static NStackRepository provideNStackRepository(NetworkModule module,
      NStackResultStorage storage) {
    return Preconditions.checkNotNullFromProvides(module.provideNStackRepository(storage));
  }
}
