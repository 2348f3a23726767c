/*
 * Supplies a DateDeserializer from NetworkModule with no inputs. In this document it is the first
 * link of the chain DateDeserializer to Gson, and from Gson to the converter and payload
 * converter.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.network.serialization.DateDeserializer;

public final class NetworkModule_ProvideDateDeserializerFactory implements Factory<DateDeserializer> {
  private final NetworkModule module;

  public NetworkModule_ProvideDateDeserializerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public DateDeserializer get() {
    return provideDateDeserializer(module);
  }

  public static NetworkModule_ProvideDateDeserializerFactory create(NetworkModule module) {
    return new NetworkModule_ProvideDateDeserializerFactory(module);
  }

  public static DateDeserializer provideDateDeserializer(NetworkModule instance) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDateDeserializer());
  }
}
