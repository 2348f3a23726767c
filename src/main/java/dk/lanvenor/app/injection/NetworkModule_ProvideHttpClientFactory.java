/*
 * Assembles an OkHttpClient by giving both interceptors to NetworkModule.provideHttpClient, with
 * the header-time interceptor first. A client of this type is what provideRetrofit expects as its
 * first argument, and a null client throws.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.network.interceptors.HeaderTimeInterceptor;
import dk.lanvenor.app.core.data.network.interceptors.NetcompanyInterceptor;

import okhttp3.OkHttpClient;

public abstract class NetworkModule_ProvideHttpClientFactory implements Provider {
  public static OkHttpClient provideHttpClient(NetworkModule module,
      HeaderTimeInterceptor headerTimeInterceptor, NetcompanyInterceptor netcompanyInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideHttpClient(headerTimeInterceptor, netcompanyInterceptor));
  }
}
