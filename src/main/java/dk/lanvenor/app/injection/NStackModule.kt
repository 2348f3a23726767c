package dk.lanvenor.app.injection

import dagger.Module
import dagger.Provides

import dk.lanvenor.app.core.data.network.NStackApi
import dk.lanvenor.app.core.data.network.serialization.PayloadConverter

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The purchase messages API, served beside the app's backend. PayloadConverter reads every
 * response, so the other converter only serves request bodies.
 */
@Module
class NStackModule {

    @Provides
    fun provideNStackApi(converter: Converter.Factory, payloadConverter: PayloadConverter): NStackApi =
        Retrofit.Builder()
            .baseUrl(NetworkModule().provideBaseUrlString())
            .addConverterFactory(payloadConverter)
            .addConverterFactory(converter)
            .build()
            .create(NStackApi::class.java)
}
