/*
 * Creates the second API interface type from a given Retrofit instance through NetworkModule, in
 * the same way provideApi does for Api. A null result throws.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.network.NesteIdBrokerApi;

import retrofit2.Retrofit;

public abstract class NetworkModule_ProvideNesteIdApiFactory implements Provider {
  public static NesteIdBrokerApi provideNesteIdApi(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideNesteIdApi(retrofit));
  }
}
