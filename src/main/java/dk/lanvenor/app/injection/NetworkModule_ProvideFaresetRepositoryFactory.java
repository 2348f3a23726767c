/*
 * Creates a FaresetRepository by forwarding the single Api argument unchanged to NetworkModule and
 * throwing if the module returns null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.tweaked.FaresetRepository;

public abstract class NetworkModule_ProvideFaresetRepositoryFactory implements Provider {
  public static FaresetRepository provideFaresetRepository(NetworkModule module, Api api) {
    return Preconditions.checkNotNullFromProvides(module.provideFaresetRepository(api));
  }
}
