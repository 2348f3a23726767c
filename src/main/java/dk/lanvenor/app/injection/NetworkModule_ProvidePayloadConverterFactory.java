/*
 * Supplies a PayloadConverter built by NetworkModule from a Gson instance, which is the same input
 * type the Gson converter factory uses. get() resolves the Gson provider and delegates to the
 * static provide method. That method calls the module and rejects a null result.
 */
package dk.lanvenor.app.injection;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.network.serialization.PayloadConverter;

import javax.inject.Provider;

public final class NetworkModule_ProvidePayloadConverterFactory implements Factory<PayloadConverter> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvidePayloadConverterFactory(NetworkModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PayloadConverter get() {
    // Each call resolves the Gson provider again and asks the module for a new payload converter.
    return providePayloadConverter(module, gsonProvider.get());
  }

  public static NetworkModule_ProvidePayloadConverterFactory create(NetworkModule module,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvidePayloadConverterFactory(module, gsonProvider);
  }

  public static PayloadConverter providePayloadConverter(NetworkModule instance, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers receive a converter or an exception.
    return Preconditions.checkNotNullFromProvides(instance.providePayloadConverter(gson));
  }
}
