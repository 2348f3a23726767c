/*
 * Returns the repository that NetworkModule builds from two separate API interfaces plus the
 * CustomerManager, passed in that order. This package also has its own Retrofit and HTTP client
 * factories for that second API type.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.network.NesteIdBrokerApi;
import dk.lanvenor.app.core.data.repositories.tweaked.MitIDRepository;

public abstract class NetworkModule_ProvideMitIDRepositoryFactory implements Provider {
  public static MitIDRepository provideMitIDRepository(NetworkModule module, Api api,
      NesteIdBrokerApi nesteIdBrokerApi, CustomerManager customerManager) {
    return Preconditions.checkNotNullFromProvides(module.provideMitIDRepository(api, nesteIdBrokerApi, customerManager));
  }
}
