/*
 * Builds a Retrofit from an OkHttpClient, a base URL string and a SharedPrefsRepository through
 * NetworkModule. The base URL arrives as a plain String argument, and a null Retrofit throws.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class NetworkModule_ProvideRetrofitFactory implements Provider {
  public static Retrofit provideRetrofit(NetworkModule module, OkHttpClient okHttpClient,
      String baseUrl, SharedPrefsRepository sharedPrefsRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(okHttpClient, baseUrl, sharedPrefsRepository));
  }
}
