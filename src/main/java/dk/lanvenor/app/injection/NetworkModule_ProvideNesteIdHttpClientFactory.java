/*
 * Asks NetworkModule for a separate OkHttpClient that takes no injected interceptors as arguments,
 * and throws if the module returns null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public abstract class NetworkModule_ProvideNesteIdHttpClientFactory implements Provider {
  public static OkHttpClient provideNesteIdHttpClient(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideNesteIdHttpClient());
  }
}
