/*
 * Supplies the UserConsentRepository that NetworkModule builds from the Api and CustomerManager,
 * in that order. The result passes through a check that throws NullPointerException when the
 * module returns null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.tweaked.UserConsentRepository;

public abstract class NetworkModule_ProvideUserConsentRepositoryFactory implements Provider {
  public static UserConsentRepository provideUserConsentRepository(NetworkModule module, Api api,
      CustomerManager customerManager) {
    return Preconditions.checkNotNullFromProvides(module.provideUserConsentRepository(api, customerManager));
  }
}
