/*
 * Returns the YouthCardRepository that NetworkModule builds from the Api and CustomerManager,
 * forwarded in parameter order. A null result throws NullPointerException instead of reaching
 * callers.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.tweaked.YouthCardRepository;

public abstract class NetworkModule_ProvideYouthCardRepositoryFactory implements Provider {
  public static YouthCardRepository provideYouthCardRepository(NetworkModule module, Api api,
      CustomerManager customerManager) {
    return Preconditions.checkNotNullFromProvides(module.provideYouthCardRepository(api, customerManager));
  }
}
