/*
 * Supplies the Gson instance that NetworkModule builds from a DateDeserializer. It sits between
 * NetworkModule_ProvideDateDeserializerFactory and the two factories that consume Gson. get()
 * resolves the deserializer provider, then calls the static provide method, which performs the
 * module call and the null check.
 */
package dk.lanvenor.app.injection;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.network.serialization.DateDeserializer;

import javax.inject.Provider;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  private final Provider<DateDeserializer> dateDeserializerProvider;

  public NetworkModule_ProvideGsonFactory(NetworkModule module,
      Provider<DateDeserializer> dateDeserializerProvider) {
    this.module = module;
    this.dateDeserializerProvider = dateDeserializerProvider;
  }

  @Override
  public Gson get() {
    // The deserializer provider is consulted on every call, and the module creates a Gson each
    // time, so no instance is cached here.
    return provideGson(module, dateDeserializerProvider.get());
  }

  public static NetworkModule_ProvideGsonFactory create(NetworkModule module,
      Provider<DateDeserializer> dateDeserializerProvider) {
    return new NetworkModule_ProvideGsonFactory(module, dateDeserializerProvider);
  }

  public static Gson provideGson(NetworkModule instance, DateDeserializer dateDeserializer) {
    // A null from the module causes checkNotNullFromProvides to throw a NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideGson(dateDeserializer));
  }
}
