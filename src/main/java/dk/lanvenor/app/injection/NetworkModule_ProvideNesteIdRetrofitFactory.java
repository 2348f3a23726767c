/*
 * Wraps a supplied OkHttpClient into a Retrofit through NetworkModule. Unlike provideRetrofit, it
 * needs no base URL or SharedPrefsRepository argument.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class NetworkModule_ProvideNesteIdRetrofitFactory implements Provider {
  public static Retrofit provideNesteIdRetrofit(NetworkModule module, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(module.provideNesteIdRetrofit(client));
  }
}
