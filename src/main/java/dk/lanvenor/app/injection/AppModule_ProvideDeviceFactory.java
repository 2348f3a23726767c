/*
 * Obtains a Device from the AppModule's provideDevice, using the given SharedPrefsRepository. The
 * result goes through Preconditions.checkNotNullFromProvides, so a null value throws rather than
 * being returned.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.domain.model.Device;

public abstract class AppModule_ProvideDeviceFactory implements Provider {
  public static Device provideDevice(AppModule instance,
      SharedPrefsRepository sharedPrefsRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideDevice(sharedPrefsRepository));
  }
}
