/*
 * Supplies a Retrofit Converter.Factory built by NetworkModule from a Gson instance. get()
 * resolves the Gson provider and passes the result to the static provide method, which calls the
 * module and checks for null. The Gson it consumes is the type NetworkModule_ProvideGsonFactory
 * supplies.
 */
package dk.lanvenor.app.injection;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NetworkModule_ProvideGsonConverterFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideGsonConverterFactory(NetworkModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // The Gson provider is resolved on each call, and the module builds a converter factory every
    // time.
    return provideGsonConverter(module, gsonProvider.get());
  }

  public static NetworkModule_ProvideGsonConverterFactory create(NetworkModule module,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideGsonConverterFactory(module, gsonProvider);
  }

  public static Converter.Factory provideGsonConverter(NetworkModule instance, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result, so no null
    // converter factory is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideGsonConverter(gson));
  }
}
