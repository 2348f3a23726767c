/*
 * Wires the app's networking for Dagger and hands out the API interfaces and repositories built on
 * it. There are two OkHttp/Retrofit stacks: the main one runs requests through a chain of header
 * and timing interceptors, and the second, under the NESTE_ID qualifier, has only
 * NesteIdBrokerInterceptor and serves NesteIdBrokerApi. Dagger resolves each repository from the
 * bottom up: OkHttpClient and a base URL give a Retrofit, Retrofit gives Api, and Api goes into
 * the repository. Gson is set up apart for PayloadConverter and the Gson converter factory, but it
 * reads Date values through the same json instance the Retrofits use.
 */
package dk.lanvenor.app.injection

import android.os.Build

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer

import dagger.Module
import dagger.Provides

import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.NesteIdBrokerApi
import dk.lanvenor.app.core.data.network.debug.DebugResultCallAdapterFactory
import dk.lanvenor.app.core.data.network.interceptors.AcceptLanguageInterceptor
import dk.lanvenor.app.core.data.network.interceptors.HeaderTimeInterceptor
import dk.lanvenor.app.core.data.network.interceptors.NesteIdBrokerInterceptor
import dk.lanvenor.app.core.data.network.interceptors.NetcompanyInterceptor
import dk.lanvenor.app.core.data.network.interceptors.PatienceInterceptor
import dk.lanvenor.app.core.data.network.serialization.DateDeserializer
import dk.lanvenor.app.core.data.network.serialization.LocalDateTypeAdapter
import dk.lanvenor.app.core.data.network.serialization.LocalTimeTypeAdapter
import dk.lanvenor.app.core.data.network.serialization.OffsetDateTimeTypeAdapter
import dk.lanvenor.app.core.data.network.serialization.PayloadConverter
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.TicketRepository
import dk.lanvenor.app.core.data.repositories.tweaked.CardSubscriptionRepository
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.data.repositories.tweaked.FaresetRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MakeOrderRepository
import dk.lanvenor.app.core.data.repositories.tweaked.ManageOrderRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MessagesRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MitIDRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MyOrdersRepository
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository
import dk.lanvenor.app.core.data.repositories.tweaked.RouteRepository
import dk.lanvenor.app.core.data.repositories.tweaked.SpecialTicketRepository
import dk.lanvenor.app.core.data.repositories.tweaked.UserConsentRepository
import dk.lanvenor.app.core.data.repositories.tweaked.WarningRepository
import dk.lanvenor.app.core.data.repositories.tweaked.YouthCardRepository
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.data.storage.FavouriteStorage
import dk.lanvenor.app.core.data.storage.LastFilterStorage
import dk.lanvenor.app.core.data.storage.MessagesStorage
import dk.lanvenor.app.core.data.storage.NStackResultStorage
import dk.lanvenor.app.core.data.storage.OrderStorage
import dk.lanvenor.app.core.data.storage.WarningStorage
import dk.lanvenor.app.core.domain.model.Device
import dk.lanvenor.app.core.usecases.user.GetBlockedMessageUseCase
import dk.lanvenor.app.core.usecases.youthcard.ConvertRebateRequestOrder
import dk.lanvenor.app.core.utilities.BuildFlavorUtils
import dk.nodes.nstack.kotlin.NStack
import dk.nodes.nstack.kotlin.provider.NMetaInterceptor

import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Named

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Converter
import retrofit2.Retrofit
import javax.inject.Singleton
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
@Suppress("unused")
class NetworkModule {

    /**
     * One Json instance serves both Retrofit converters and the Gson Date bridge, so a change here
     * changes parsing everywhere. ignoreUnknownKeys lets the backend add fields without breaking
     * decoding. With explicitNulls off, null properties are left out when encoding, and absent
     * nullable properties decode as null.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        serializersModule = SerializersModule {

            // Contextual serializers apply only where a property is marked @Contextual, so these
            // four types parse through the adapters only at such properties.
            contextual(OffsetDateTime::class, OffsetDateTimeTypeAdapter())
            contextual(LocalDate::class, LocalDateTypeAdapter())
            contextual(LocalTime::class, LocalTimeTypeAdapter())
            contextual(Date::class, DateDeserializer())

        }
        // Lenient mode also accepts loosely formed JSON, such as unquoted strings, that strict
        // mode would reject.
        isLenient = true
    }

    /**
     * The system property app.backend.url points the app at another backend, such as the stand-in
     * under stubs/backend in runs and tests.
     */
    @Provides
    fun provideBaseUrlString(): String {
        return System.getProperty("app.backend.url") ?: "https://api.transit-tickets.example/"
    }

    /**
     * Takes the NESTE_ID Retrofit, so broker calls go through the broker client and its base URL,
     * not through the main Api stack.
     */
    @Provides
    fun provideNesteIdApi(@Named(NESTE_ID) retrofit: Retrofit): NesteIdBrokerApi =
        retrofit.create(NesteIdBrokerApi::class.java)


    // Longer timeouts only apply to development flavors; this build's flavor is "production"
    @Provides
    @Named(NESTE_ID)
    fun provideNesteIdHttpClient(): OkHttpClient =
        OkHttpClient.Builder().apply {
            // Both branches compare fixed strings, and "production" does not contain
            // "development", so the connect and read timeouts come to 30 seconds.
            connectTimeout(if ("production".contains("development")) 50L else 30L, TimeUnit.SECONDS)
            readTimeout(if ("production".contains("development")) 50L else 30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            // Keeps at most 2 idle connections, each for up to 20 seconds before it is evicted.
            connectionPool(ConnectionPool(2, 20, TimeUnit.SECONDS))
            addInterceptor(NesteIdBrokerInterceptor())
            retryOnConnectionFailure(true)

        }.build()

    /**
     * Uses the same app.backend.url override as the main base URL, so one property redirects both
     * stacks; without it the broker has its own fixed host.
     */
    @Provides
    @Named(NESTE_ID)
    fun provideNesteIdRetrofit(@Named(NESTE_ID) client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .client(client)
            .baseUrl(System.getProperty("app.backend.url") ?: "https://netseidbroker.dk")
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()

    /**
     * Application interceptors run in the order they are added on the way out and in reverse order
     * on the response, so this order decides which headers each later interceptor can see.
     */
    @Provides
    fun provideHttpClient(
        headerTimeInterceptor: HeaderTimeInterceptor,
        netcompanyInterceptor: NetcompanyInterceptor
    ): OkHttpClient {
        // The timeouts and pool settings are the same as the broker client's, so the 30-second
        // timeouts and the 2-connection, 20-second pool hold here too.
        return OkHttpClient.Builder().apply {
            connectTimeout(if ("production".contains("development")) 50L else 30L, TimeUnit.SECONDS)
            readTimeout(if ("production".contains("development")) 50L else 30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
            connectionPool(ConnectionPool(2, 20, TimeUnit.SECONDS))
            // Sends "release" as the environment together with the app version from NStack, the OS
            // release and the device model.
            addInterceptor(NMetaInterceptor("release", NStack.getAppClientInfo().versionName, Build.VERSION.RELEASE, Build.MODEL))
            addInterceptor(netcompanyInterceptor)

            // Added after the app's header interceptors, so it sees the request with those headers
            // on it.
            addInterceptor(PatienceInterceptor())
            addInterceptor(headerTimeInterceptor)
            addInterceptor(AcceptLanguageInterceptor())

            retryOnConnectionFailure(true)
        }.build()
    }

    /**
     * The debug adapter is added only when the user preference and a non-production flavor are
     * both true. The preference is read when this Retrofit is built, so a later toggle affects
     * only Retrofits built after it.
     */
    @Provides
    fun provideRetrofit(client: OkHttpClient, baseUrl: String, sharedPreferences: SharedPrefsRepository): Retrofit {
        val retrofitBuilder = Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))

        // Both conditions must hold: on a production flavor the preference is ignored.
        return if (sharedPreferences.getShowNetworkErrorPopups() && BuildFlavorUtils.isNonProd())
            retrofitBuilder
                    .addCallAdapterFactory(DebugResultCallAdapterFactory())
                    .build()
        else
            retrofitBuilder
                    .build()
    }

    /**
     * Gives provideGson its DateDeserializer. The json instance holds its own DateDeserializer,
     * created with the instance.
     */
    @Provides
    fun provideDateDeserializer(): DateDeserializer = DateDeserializer()

    /**
     * Gson reads dates through the same DateDeserializer as the backend's JSON.
     */
    @Provides
    fun provideGson(dateDeserializer: DateDeserializer): Gson =
        GsonBuilder()
            .registerTypeAdapter(Date::class.java, JsonDeserializer { element, _, _ ->
                json.decodeFromString(dateDeserializer, element.toString())
            })
            .create()

    /**
     * Bound as plain Converter.Factory without a qualifier, so any other unqualified
     * Converter.Factory in the same component would clash with it.
     */
    @Provides
    fun provideGsonConverter(gson: Gson): Converter.Factory = GsonConverterFactory.create(gson)

    /**
     * PayloadConverter gets the same Gson, so its Date fields go through the bridge below.
     */
    @Provides
    fun providePayloadConverter(gson: Gson): PayloadConverter = PayloadConverter(gson)

    /**
     * The Retrofit here is the unqualified one, so Api calls use the main client and base URL.
     */
    @Provides
    fun provideApi(retrofit: Retrofit): Api {
        return retrofit.create(Api::class.java)
    }

    /**
     * The interceptor reads SharedPrefsRepository and Device on each request it handles, not just
     * once at build time.
     */
    @Provides
    fun provideNetCompanyInterceptor(sharedPrefsRepository: SharedPrefsRepository, device: Device): NetcompanyInterceptor {
        return NetcompanyInterceptor(sharedPrefsRepository, device)
    }

    @Provides
    fun provideHeaderTimeInterceptor(prefManager: SharedPrefsRepository): HeaderTimeInterceptor {
        return HeaderTimeInterceptor(prefManager)
    }

    @Provides
    fun provideRouteRepository(api: Api): RouteRepository{
        return RouteRepository(api)
    }

    @Provides
    fun provideTicketRepository(api: Api, customerManager: CustomerManager):TicketRepository{
        return TicketRepository(api, customerManager)
    }

    @Provides
    fun provideYouthCardRepository(api: Api, customerManager: CustomerManager):YouthCardRepository{
        return YouthCardRepository(api, customerManager)
    }

    @Provides
    fun provideWarningRepository(api: Api, warningStorage: WarningStorage):WarningRepository{
        return WarningRepository(api, warningStorage)
    }


    @Provides
    @Singleton
    fun provideOrderRepository(api: Api, customerManager: CustomerManager, sharedPrefsRepository: SharedPrefsRepository, customerBlockedMessageUseCase: GetBlockedMessageUseCase): MakeOrderRepository{
        return MakeOrderRepository(api, customerManager, sharedPrefsRepository, customerBlockedMessageUseCase)
    }
    @Provides
    @Singleton
    fun provideOrderRepositoryNew(api: Api, convertRebateRequestOrder: ConvertRebateRequestOrder, customerManager: CustomerManager, orderStorage: OrderStorage, sharedPrefsRepository: SharedPrefsRepository): MyOrdersRepository{
        return MyOrdersRepository(api, convertRebateRequestOrder, customerManager, orderStorage, sharedPrefsRepository)
    }
    /**
     * The parameter order differs from the constructor's: device is passed last, so keep that in
     * mind when editing either side.
     */
    @Provides
    @Singleton
    fun provideCustomerRepository(api: Api, device: Device, customerStorage: CustomerStorage, trackingManager: TrackingManager, sharedPrefsRepository: SharedPrefsRepository):CustomerRepository{
        return CustomerRepository(api, customerStorage, trackingManager, sharedPrefsRepository, device)
    }

    @Provides
    fun provideSpecialTicketsRepository(api: Api, favStorage: FavouriteStorage, lastFilterStorage: LastFilterStorage, customerManager: CustomerManager): SpecialTicketRepository {
        return SpecialTicketRepository(api, favStorage, lastFilterStorage, customerManager)
    }

    @Provides
    fun provideCardSubscriptionRepository(api: Api, customerManager: CustomerManager):CardSubscriptionRepository{
        return CardSubscriptionRepository(api, customerManager)
    }

    @Provides
    fun provideFaresetRepository(api : Api): FaresetRepository {
        return FaresetRepository(api)
    }

    /**
     * The only repository that uses both stacks: Api for the app backend and NesteIdBrokerApi for
     * the broker.
     */
    @Provides
    fun provideMitIDRepository(api: Api, nesteIdBrokerApi: NesteIdBrokerApi, customerManager: CustomerManager): MitIDRepository {
        return MitIDRepository(api, nesteIdBrokerApi, customerManager)
    }

    @Provides
    fun provideUserConsentRepository(api: Api, customerManager: CustomerManager): UserConsentRepository {
        return UserConsentRepository(api, customerManager)
    }

    @Provides
    fun provideMessagesRepository(customerManager: CustomerManager, api: Api, messageStorage: MessagesStorage) : MessagesRepository {
        return MessagesRepository (customerManager, api, messageStorage)
    }
    @Provides
    fun provideNStackRepository(nstackResultStorage: NStackResultStorage): NStackRepository {
        return NStackRepository(nstackResultStorage)
    }
    /**
     * The constructor takes api first, the reverse of this method's parameters.
     */
    @Provides
    fun provideManageOrderRepository(customerManager: CustomerManager, api: Api): ManageOrderRepository {
        return ManageOrderRepository(api, customerManager)
    }

    private companion object {
        const val NESTE_ID = "NesteId"
    }
}
