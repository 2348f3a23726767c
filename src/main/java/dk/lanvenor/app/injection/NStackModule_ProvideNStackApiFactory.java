/*
 * Supplies an NStackApi to a Dagger object graph by giving NStackModule a Retrofit
 * Converter.Factory and a PayloadConverter. Those two inputs have the same types that the
 * NetworkModule Gson converter and payload converter factories produce. get() resolves both
 * providers and delegates to the static provide method, which calls the module and rejects null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.data.network.NStackApi;
import dk.lanvenor.app.core.data.network.serialization.PayloadConverter;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NStackModule_ProvideNStackApiFactory implements Factory<NStackApi> {
  private final NStackModule module;

  private final Provider<Converter.Factory> converterProvider;

  private final Provider<PayloadConverter> payloadConverterProvider;

  public NStackModule_ProvideNStackApiFactory(NStackModule module,
      Provider<Converter.Factory> converterProvider,
      Provider<PayloadConverter> payloadConverterProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
    this.payloadConverterProvider = payloadConverterProvider;
  }

  @Override
  public NStackApi get() {
    // Both providers are resolved on every call. The converter is resolved first and the payload
    // converter second, following Java's left-to-right argument order. The module then builds its
    // result afresh.
    return provideNStackApi(module, converterProvider.get(), payloadConverterProvider.get());
  }

  public static NStackModule_ProvideNStackApiFactory create(NStackModule module,
      Provider<Converter.Factory> converterProvider,
      Provider<PayloadConverter> payloadConverterProvider) {
    return new NStackModule_ProvideNStackApiFactory(module, converterProvider, payloadConverterProvider);
  }

  public static NStackApi provideNStackApi(NStackModule instance, Converter.Factory converter,
      PayloadConverter payloadConverter) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers get an NStackApi or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideNStackApi(converter, payloadConverter));
  }
}
