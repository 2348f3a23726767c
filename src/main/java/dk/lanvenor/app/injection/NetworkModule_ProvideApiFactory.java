/*
 * Builds the Api by passing a Retrofit instance to NetworkModule.provideApi and throwing
 * NullPointerException if the module returns null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.network.Api;

import retrofit2.Retrofit;

public abstract class NetworkModule_ProvideApiFactory implements Provider {
  public static Api provideApi(NetworkModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideApi(retrofit));
  }
}
