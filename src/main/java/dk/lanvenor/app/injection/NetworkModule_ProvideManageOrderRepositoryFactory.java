/*
 * Returns the ManageOrderRepository that NetworkModule builds from a CustomerManager and the Api.
 * Here the CustomerManager comes first, unlike in the card subscription factory, and a null result
 * throws.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.tweaked.ManageOrderRepository;

public abstract class NetworkModule_ProvideManageOrderRepositoryFactory implements Provider {
  public static ManageOrderRepository provideManageOrderRepository(NetworkModule module,
      CustomerManager customerManager, Api api) {
    return Preconditions.checkNotNullFromProvides(module.provideManageOrderRepository(customerManager, api));
  }
}
