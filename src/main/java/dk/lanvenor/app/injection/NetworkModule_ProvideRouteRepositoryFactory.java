/*
 * Returns the RouteRepository that NetworkModule creates from the Api alone, throwing
 * NullPointerException if the module returns null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository;

public abstract class NetworkModule_ProvideRouteRepositoryFactory implements Provider {
  public static RouteRepository provideRouteRepository(NetworkModule module, Api api) {
    return Preconditions.checkNotNullFromProvides(module.provideRouteRepository(api));
  }
}
