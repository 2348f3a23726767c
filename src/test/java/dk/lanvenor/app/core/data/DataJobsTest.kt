package dk.lanvenor.app.core.data

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.interactors.GetOrdersInteractor
import dk.lanvenor.app.core.data.interactors.GetOrdersInteractorImpl
import dk.lanvenor.app.core.data.interactors.OrderBicycleTicketInteractor
import dk.lanvenor.app.core.data.interactors.OrderBicycleTicketInteractorImpl
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.managers.TrackingManagerImpl
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.repositories.OrderRepositoryImpl
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.TicketRepository
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MessagesRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MitIDRepository
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.data.storage.DailyZonePriceStorage
import dk.lanvenor.app.core.data.storage.MessagesStorage
import dk.lanvenor.app.core.data.storage.PaymentSettingsStorage
import dk.lanvenor.app.core.data.storage.SharedPreferencesStoreMigration
import dk.lanvenor.app.core.data.storage.TicketTypeInfoStorage
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.RejseError
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.usecases.user.LoginUseCase
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase
import dk.lanvenor.app.core.usecases.user.VerifyPhoneUseCase
import dk.lanvenor.app.core.usecases.youthcard.ConvertRebateRequestOrder
import dk.lanvenor.app.injection.NetworkModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import java.time.Instant

/**
 * The data jobs through the app's own repositories, interactors and use cases, against the backend
 * stand-in: login and verification, the stored customer and messages after a restart, an order
 * through the interactors the purchase screens are given, and the errors the user is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataJobsTest {

    /**
     * A getter, so each use reads the application Robolectric made for the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var prefs: SharedPrefsRepository
    /**
     * Kept so that tests can build further parts, such as Gson and the second API, from the same
     * module.
     */
    private lateinit var module: NetworkModule
    private lateinit var api: Api

    @Before
    fun setUp() {
        BackendStub.start()
        // The device's part: Firebase starts from the app's Google services settings, which a
        // build here has none of.
        if (FirebaseApp.getApps(context).isEmpty()) {
            val options = FirebaseOptions.Builder().setApplicationId("1:0:android:0").setProjectId("stand-in")
                .setApiKey("stand-in").build()
            FirebaseApp.initializeApp(context, options)
        }
        // This one prefs repository feeds both interceptors, the Retrofit builder and later the
        // repositories, so they all share one stored state.
        prefs = SharedPrefsRepository(SharedPreferencesStoreMigration(context))
        module = NetworkModule()
        val client = module.provideHttpClient(
            module.provideHeaderTimeInterceptor(prefs),
            module.provideNetCompanyInterceptor(prefs, prefs.getDevice())
        )
        // Builds the Api the way injection would, from the module's own providers, so requests go
        // to the base URL that NetworkModule returns.
        api = module.provideApi(module.provideRetrofit(client, module.provideBaseUrlString(), prefs))
    }

    @After
    fun tearDown() = BackendStub.stop()

    /** A new repository over the same files, as after a restart of the app. */
    private fun customerRepository() =
        CustomerRepository(api, CustomerStorage(context), TrackingManagerImpl(), prefs, prefs.getDevice())

    private fun loggedIn(repository: CustomerRepository): String = runBlocking {
        val id = (LoginUseCase(repository, Dispatchers.IO).login("+45", "20304050", "captcha").first()
                as UseCaseResult.Success).value
        val verify = VerifyPhoneUseCase(repository, RefreshCustomerUseCase(repository, Dispatchers.IO), Dispatchers.IO)
        assertTrue(verify.verify(id, BackendStub.lastSecurityCode()).first() is UseCaseResult.Success)
        id
    }

    @Test
    fun `a verified login gives the backend's customer, which a restart reads back from storage`() {
        val id = loggedIn(customerRepository())

        val restarted = customerRepository()
        // The fresh repository shares nothing in memory with the first one, so it has to read the
        // customer back from CustomerStorage.
        assertTrue(restarted.isCustomerExistWithLoad())
        assertEquals(id, restarted.customer.id)
        assertEquals("+45", restarted.customer.countryCode)
        assertEquals("20304050", restarted.customer.phone)
        assertEquals(8, restarted.customer.customerNumber?.length)
    }

    @Test
    fun `a message marked read stays read after a restart without network`() = runBlocking {
        val repository = customerRepository()
        loggedIn(repository)
        val messages = MessagesRepository(CustomerManager(repository), api, MessagesStorage(context))
        val loaded = messages.loadMessages()
        // The final count assumes every loaded message started unread; at least two are needed so
        // that one stays unread after the first is marked.
        assertTrue(loaded.size >= 2)
        messages.markAsRead(loaded.first().id)
        // With the backend gone, init can take the read state only from MessagesStorage.
        BackendStub.stop()

        val restarted = MessagesRepository(CustomerManager(customerRepository()), api, MessagesStorage(context))
        restarted.init()
        assertEquals(loaded.size - 1, restarted.getUnreadCount())
    }

    @Test
    fun `backend errors map to the error the user is shown`() = runBlocking {
        val repository = customerRepository()
        val id = (LoginUseCase(repository, Dispatchers.IO).login("+45", "20304051", "captcha").first()
                as UseCaseResult.Success).value

        // A known error id in the body: that error, with the call's operation id.
        val wrongCode = runCatching { repository.verifyCustomer(id, "0000000") }.exceptionOrNull() as ErrorModel.Http.CustomError
        assertEquals(RejseError.Validation.Customer.PhoneCodesDoNotMatch, wrongCode.rejseError)
        assertNotNull(wrongCode.operationId)

        // A 400 whose body is none of the app's errors: a bad request that keeps the body.
        val broker = MitIDRepository(api, module.provideNesteIdApi(module.provideNesteIdRetrofit(module.provideNesteIdHttpClient())),
            CustomerManager(repository))
        val badGrant = runCatching { broker.getTokens("unknown-code", "verifier") }.exceptionOrNull() as ErrorModel.Http.BadRequest
        // The body is kept as the raw text, so the backend's grant error can be found in it.
        assertTrue(badGrant.errorBody!!.contains("invalid_grant"))

        // No server at all: no connection, as a use case emits it.
        BackendStub.stop()
        val offline = LoginUseCase(repository, Dispatchers.IO).login("+45", "20304052", "captcha").first()
        assertEquals(ErrorModel.Connection.NoConnection, (offline as UseCaseResult.Error).error)
    }

    @Test
    fun `bicycles are priced each and the order is active only once it is paid and issued`() = runBlocking {
        val customers = customerRepository()
        val id = loggedIn(customers)

        // OrderRepositoryImpl gets the module's Gson with its date deserializer, as the app's
        // graph would give it.
        val orderRepository = OrderRepositoryImpl(api, module.provideGson(module.provideDateDeserializer()), prefs.getDevice(),
            CurrentCustomer(customers, TrackingManagerImpl()))
        val order = OrderBicycleTicketInteractorImpl(orderRepository)
        val one = order.run(OrderBicycleTicketInteractor.Input(id, mobilePay = false, amount = 1))
        // Reset between the two runs, as between two separate purchases.
        orderRepository.resetPurchaseToken()
        val three = order.run(OrderBicycleTicketInteractor.Input(id, mobilePay = false, amount = 3))
        // Per-bicycle pricing: if one bicycle costs 14, three must cost 42.
        assertEquals(3 * one.amount.toInt(), three.amount.toInt())
        assertTrue(one.amount.toInt() > 0)

        val tickets = TicketRepository(api, CustomerManager(customers))
        val orders = GetOrdersInteractorImpl(tickets, prefs, ConvertRebateRequestOrder())
        // Input(false) lists all of the customer's orders, here both new ones. Input(true) lists
        // only active ones, and none is active before payment.
        assertEquals(setOf(one.orderId, three.orderId), orders.run(GetOrdersInteractor.Input(false)).map { it.id }.toSet())
        assertTrue(orders.run(GetOrdersInteractor.Input(true)).isEmpty())

        BackendStub.markPaid(three.orderId)
        tickets.checkOrderTransaction(three.orderId)
        assertEquals(listOf(three.orderId), orders.run(GetOrdersInteractor.Input(true)).map { it.id })
    }

    @Test
    fun `a bicycle order the backend rejects reports the backend's error with its operation id`() = runBlocking {
        val customers = customerRepository()
        val id = loggedIn(customers)

        val orderRepository = OrderRepositoryImpl(api, module.provideGson(module.provideDateDeserializer()), prefs.getDevice(),
            CurrentCustomer(customers, TrackingManagerImpl()))
        val input = OrderBicycleTicketInteractor.Input(id, mobilePay = false, creditCard = CreditCard("removed-card"), amount = 1)
        // The interactor reports the rejection by throwing StdErrorException, whose error carries
        // the backend's message and operation id.
        val rejected = runCatching { OrderBicycleTicketInteractorImpl(orderRepository).run(input) }.exceptionOrNull() as StdErrorException
        assertNotNull(rejected.error.operationId)
        assertTrue(rejected.error.message.contains("CREDIT_CARD_NOT_FOUND"))
    }

    @Test
    fun `a backend time with a seven-digit fraction of a second is read to the millisecond`() {
        // A seven-digit fraction and an offset with no colon: 10:00:00.1234567 at +0100 must read
        // as 09:00:00 UTC plus 123 ms.
        val date = Json.decodeFromString(module.provideDateDeserializer(), "\"2024-03-15T10:00:00.1234567+0100\"")
        assertEquals(Instant.parse("2024-03-15T09:00:00.123Z"), date.toInstant())
    }

    @Test
    fun `a senior's IC add-on flex price is the backend's senior IC add-on price, three quarters of the adult's`() = runBlocking {
        val prices = ServerDataRepository(api, TicketTypeInfoStorage(context), DailyZonePriceStorage(context), PaymentSettingsStorage(context))
        prices.loadZonePrices()
        // The 0.2 delta allows for rounded prices: an adult price of 20 accepts a senior price
        // from 14.8 to 15.2.
        assertEquals(0.75 * prices.getICExtensionAdultPriceCardFlex(4), prices.getICExtensionSeniorPriceCardFlex(4), 0.2)
    }
}
