/*
 * Hands the Api, Device, CustomerStorage, TrackingManager and SharedPrefsRepository to
 * NetworkModule.provideCustomerRepository and returns the resulting CustomerRepository, throwing
 * NullPointerException instead of returning null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository;
import dk.lanvenor.app.core.data.storage.CustomerStorage;
import dk.lanvenor.app.core.domain.model.Device;

public abstract class NetworkModule_ProvideCustomerRepositoryFactory implements Provider {
  public static CustomerRepository provideCustomerRepository(NetworkModule module, Api api,
      Device device, CustomerStorage storage, TrackingManager trackingManager,
      SharedPrefsRepository sharedPrefsRepository) {
    // The module method decides how the five dependencies are combined. This line only checks that
    // the result is not null.
    return Preconditions.checkNotNullFromProvides(module.provideCustomerRepository(api, device, storage, trackingManager, sharedPrefsRepository));
  }
}
