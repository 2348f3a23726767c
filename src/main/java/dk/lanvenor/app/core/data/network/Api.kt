/*
 * Declares the app's HTTP calls as a Retrofit interface. Retrofit turns each annotation into a
 * request and each call into a suspending network round trip. Journey, zone, fareset and customer
 * calls go under mobileApi paths; most order, credit card and subscription calls go under
 * paymentapi paths. Every method returns Response<T>, so a non-2xx status does not throw; the
 * caller must read the status code before using body(), which is null on errors. The interface
 * holds no state, and no call depends on another having been made first.
 */
package dk.lanvenor.app.core.data.network

import dk.lanvenor.app.core.data.network.dtos.ServiceRequestModel
import dk.lanvenor.app.core.data.network.dtos.customer.DeleteCustomerStatusDto
import dk.lanvenor.app.core.data.network.dtos.customer.LoginRequest
import dk.lanvenor.app.core.data.network.dtos.customer.OrderTransactionNumbers
import dk.lanvenor.app.core.data.network.dtos.specialtickets.DiscountCodeDto
import dk.lanvenor.app.core.data.network.dtos.youthcard.YouthCardConnectToSusyRequest
import dk.lanvenor.app.core.data.network.dtos.youthcard.YouthCardNextPeriodRequest
import dk.lanvenor.app.core.data.network.dtos.youthcard.YouthCardRebateRequest
import dk.lanvenor.app.core.domain.CardSubscription
import dk.lanvenor.app.core.domain.Warning
import dk.lanvenor.app.core.domain.model.CardOptions
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.CreditCardUrl
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.domain.model.DailyZonePrice
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LocationList
import dk.lanvenor.app.core.domain.model.NearbyLocationList
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.OrderInfo
import dk.lanvenor.app.core.domain.model.OrderJourneyDetails
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PaymentSettings
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketType
import dk.lanvenor.app.core.domain.model.VerifyResult
import dk.lanvenor.app.core.domain.model.ZoneResult
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.domain.model.notifications.Message
import dk.lanvenor.app.core.domain.model.specialTicket.DiscountCodeResult
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProductsAndFilters
import dk.lanvenor.app.core.domain.model.userconsent.UserConsentTargets
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardPossibility
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardRebate

import kotlin.Unit

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface that defines endpoints that will be used by Retrofit builder
 */
interface Api {
    /**
     * The search text x becomes one path segment after Retrofit percent-encodes it, so "Main St"
     * is sent as /mobileApi/Location/Main%20St.
     */
    @GET("/mobileApi/Location/{str}")
    suspend fun searchLocation(
    @Path("str") x: String
    ): Response<LocationList>

    @GET("/mobileApi/ZoneJourney/{start}/{end}")
    suspend fun getZoneJourney(
        @Path("start") start: String,
        @Path("end") end: String
    ): Response<ZoneResult>

    /**
     * amount is written into the path with toString, so start "5" and amount 3 request
     * /mobileApi/ZoneNeighbours/5/3. The JSON array in the reply is decoded into List<Int>.
     */
    @GET("/mobileApi/ZoneNeighbours/{start}/{amount}")
    suspend fun getZoneNeighbours(
        @Path("start") start: String,
        @Path("amount") amount : Int
    ): Response<List<Int>>

    @GET("/mobileApi/TicketTypes")
    suspend fun getTicketTypes(): Response<List<TicketType>>

    /**
     * Uses the same route as getJourneySourceDestinationWithinSelectedTime but sends no departure
     * or arrival query.
     */
    @GET("/mobileApi/journey/{startX}/{startY}/{endX}/{endY}")
    suspend fun getJourneySourceDestination(
        @Path("startX") startX: String,
        @Path("startY") startY: String,
        @Path("endX") endX: String,
        @Path("endY") endY: String,
    ): Response<List<JourneyResult>>

    /**
     * Both time parameters are non-null, so Retrofit always appends both after the four path
     * segments in parameter order, as ?departure=…&arrival=….
     */
    @GET("/mobileApi/journey/{startX}/{startY}/{endX}/{endY}")
    suspend fun getJourneySourceDestinationWithinSelectedTime(
        @Path("startX") startX: String,
        @Path("startY") startY: String,
        @Path("endX") endX: String,
        @Path("endY") endY: String,
        @Query("departure") departure: String,
        @Query("arrival") arrival: String,
    ): Response<List<JourneyResult>>

    /**
     * The coordinates are passed as strings, so their decimal format is whatever the caller
     * produced; Retrofit only percent-encodes them.
     */
    @GET("/mobileApi/StopsNearby/{x}/{y}")
    suspend fun getStopsNearby(
        @Path("x") x: String, @Path("y") y: String
    ): Response<NearbyLocationList>

    /**
     * All five query values are non-null and are always sent. The Boolean commuter20 is written as
     * CommuterFlex=true or CommuterFlex=false.
     */
    @GET("/mobileApi/CommuterCard/{startAddress}/{endAddress}")
    suspend fun getCommuterCard(
        @Path("startAddress") startAddress: String,
        @Path("endAddress") endAddress: String,
        @Query("DestinationType") destination: String,
        @Query("OriginType") origin: String,
        @Query("CommuterFlex") commuter20: Boolean,
        @Query("ValidFrom") validFrom: String,
        @Query("ValidTo") validTo: String,
    ): Response<List<CardResult>>

    /**
     * Unlike getCommuterCard, the start and end addresses go in query parameters named start and
     * end, not in the path.
     */
    @GET("/mobileApi/JourneyInfo")
    suspend fun getCommuterCardOptions(
        @Query("start") startAddress: String,
        @Query("end") endAddress: String,
        @Query("DestinationType") destination: String,
        @Query("OriginType") origin: String,
        @Query("productId") productId: String,
    ): Response<CardOptions>

    /**
     * Two path segments select the coordinate route. getFaresetById uses a one-segment route under
     * the same prefix.
     */
    @GET("/mobileApi/Fareset/{latitude}/{longitude}")
    suspend fun getFaresetByCoordinates(
        @Path("latitude") latitude: String,
        @Path("longitude") longitude: String
    ): Response<Fareset>

    @GET("/mobileApi/Fareset/{faresetId}")
    suspend fun getFaresetById(
        @Path("faresetId") faresetId: String
    ): Response<Fareset>

    /**
     * The trailing 0 is a fixed part of the path; the call takes no arguments.
     */
    @GET("/mobileApi/DailyZonePrices/0")
    suspend fun getDailyZonePrices(): Response<List<DailyZonePrice>>

    /**
     * Login methods
     */
    @POST("/mobileApi/Customer")
    suspend fun login(
        @Header("CaptchaToken") captchaToken: String,
        @Body body: LoginRequest
    ): Response<String>

    @GET("/paymentapi/Customer/{customerId}/Order?CollapseCommuter=true")
    suspend fun getOrders(
        @Path("customerId") customerId: String,
        @Query("ActiveOnly") activeOnly: Boolean = false,
        @Query("ShowRebateRequests") showRebateRequests: Boolean = false,
        @Query("ExcludeStaleOrders") excludeStaleOrders: Boolean = false,
    ): Response<List<Order>>

    /**
     * OrderID is appended after the fixed CollapseCommuter=true, and the reply is decoded as one
     * Order rather than a list.
     */
    @GET("/paymentapi/Customer/{customerId}/Order?CollapseCommuter=true")
    suspend fun getSingleOrder(
        @Path("customerId") customerId: String,
        @Query("OrderID") orderId: String
    ): Response<Order>

    /**
     * The same lookup as getSingleOrder, with a commuter card's tickets left apart.
     */
    @GET("/paymentapi/Customer/{customerId}/Order?CollapseCommuter=false")
    suspend fun getSingleOrderUnCollapsed(
        @Path("customerId") customerId: String,
        @Query("OrderID") orderId: String
    ): Response<Order>

    /**
     * 204 when the commuter card's order can be renewed as it is; 200 with the routes to choose
     * from otherwise.
     */
    @GET("/paymentapi/Customer/{customerId}/Order/{orderId}/ValidateRenew")
    suspend fun validateRenew(
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String
    ): Response<List<CardResult>>

    @POST("/paymentapi/Customer/{customerId}/Order/{orderId}/CheckTransactionAndIssueTicket")
    suspend fun checkTransactionAndIssueTicket(
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String
    ): Response<OrderInfo>

    /**
     * The verification code travels as a percent-encoded path segment, not in a body.
     */
    @POST("/mobileApi/Customer/{customerId}/Verify/{code}")
    suspend fun verifyPhone(
        @Path("customerId") id: String,
        @Path("code") code: String
    ): Response<VerifyResult>

    /**
     * Response<Unit> means the reply body is not decoded, so only the status code carries the
     * outcome.
     */
    @POST("mobileApi/CustomerServiceRequest")
    suspend fun postCustomerServiceRequest(
        @Body body: ServiceRequestModel
    ): Response<Unit>


    /**
     * Overloads the method below on the same route. This variant also sends the CaptchaToken
     * header, and because the token is non-null the header is always present.
     */
    @POST("/mobileApi/Customer/{customerId}/NewNumber/{countryCode}/{phoneNumber}")
    suspend fun newNumber(
        @Path("customerId") id: String,
        @Path("countryCode") email: String,
        @Path("phoneNumber") phone: String,
        @Header("CaptchaToken") captchaToken: String
    ): Response<Unit>

    /**
     * The same request as the overload above without the CaptchaToken header. Retrofit treats the
     * two overloads as separate methods.
     */
    @POST("/mobileApi/Customer/{customerId}/NewNumber/{countryCode}/{phoneNumber}")
    suspend fun newNumber(
        @Path("customerId") id: String,
        @Path("countryCode") email: String,
        @Path("phoneNumber") phone: String
    ): Response<Unit>


    @POST("/mobileApi/Customer/{customerId}/ConfirmNewNumber/{code}")
    suspend fun confirmNewNumber(
        @Path("customerId") id: String,
        @Path("code") code: String
    ): Response<Unit>

    /**
     * The map is serialized by the Retrofit instance's converter as the request body, one entry
     * per permission flag.
     */
    @POST("/mobileApi/Customer/{customerId}/CustomerPermissions")
    suspend fun registerCustomerPermissions(
        @Path("customerId") id: String,
        @Body body: Map<String, Boolean>
    ): Response<Unit>

    @POST("/mobileApi/Customer/{customerId}/PushDevice")
    suspend fun registerPushDevice(
        @Path("customerId") id: String,
        @Body body: Map<String, String>
    ): Response<Unit>

    @GET("/mobileApi/AppConfiguration")
    suspend fun getPaymentSettings(): Response<PaymentSettings>

    @GET("/paymentapi/Customer/{customerId}/CreditCard")
    suspend fun getCreditCards(@Path("customerId") customerId: String): Response<List<CreditCard>>
    /**
     * A POST without a body. The reply is decoded as CreditCardUrl.
     */
    @POST("/paymentapi/Customer/{customerId}/CreditCard")
    suspend fun postCreditCard(@Path("customerId") customerId: String): Response<CreditCardUrl>
    /**
     * Shares its path with deleteCreditCards. The ID query narrows the DELETE to one card.
     */
    @DELETE("/paymentapi/Customer/{customerId}/CreditCard")
    suspend fun deleteCreditCard(@Path("customerId") customerId: String, @Query("ID") id: String): Response<Unit>
    /**
     * The same DELETE as deleteCreditCard, but without the ID query.
     */
    @DELETE("/paymentapi/Customer/{customerId}/CreditCard")
    suspend fun deleteCreditCards(@Path("customerId") customerId: String): Response<Unit>

    /**
     * The RequestBody is sent as-is, skipping the converter, so its content type is whatever the
     * caller built into it. A null cardNo makes Retrofit leave out the CreditCard header.
     */
    @POST("/paymentapi/Customer/{customerId}/Order")
    suspend fun postOrder(
        @Path("customerId") customerId: String, @Body postOrderRequestBody: RequestBody, @Header("CreditCard") cardNo: String?
    ) : Response<OrderResult>

    @DELETE("/mobileApi/Customer/{customerId}")
    suspend fun deleteCustomer(
        @Path("customerId") customerId: String
    ): Response<DeleteCustomerStatusDto>

    @POST("/paymentapi/Customer/{customerId}/Order/{orderId}/Refund")
    suspend fun orderRefund(
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String?
    ): Response<Unit>

    @GET("/paymentapi/Customer/{customerId}/Order/{orderId}/RefundAmount")
    suspend fun getOrderRefundAmount(
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String?
    ): Response<String>

    /**
     * The Boolean goes into the last path segment through toString, so state true gives
     * …/Order/{orderId}/TrafficUpdates=true. No request body is sent.
     */
    @PATCH("/mobileApi/Customer/{customerId}/Order/{orderId}/TrafficUpdates={state}")
    suspend fun updateTrafficUpdatePreferences(
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String,
        @Path("state") state: Boolean,
    ) : Response<Unit>

    /**
     * encoded = true makes Retrofit insert email without percent-encoding, so the caller must pass
     * text that is already valid inside a path segment.
     */
    @POST("/mobileApi/Customer/{customerId}/Recreate/{email}")
    suspend fun recreateUser(
        @Path("customerId") customerId: String,
        @Path(value = "email", encoded = true) email: String,
    ) : Response<Unit>

    /**
     * The customer fields travel as query parameters in the URL rather than in a body. A null
     * field is left out of the request.
     */
    @PUT("/mobileApi/Customer/{customerId}")
    suspend fun updateCustomer(
        @Path("customerId") customerId: String,
        @Query("FirstName") firstName: String?,
        @Query("LastName") lastName: String?,
        @Query("Email") email: String?,
        @Query("DateOfBirth") birthday: String?,
        @Query("emailReceipts") emailReceipts: Boolean,
    ): Response<Unit>

    @GET("/mobileApi/Customer/{customerId}")
    suspend fun getCustomer(
        @Path("customerId") customerId: String,
    ): Response<Customer>

    /**
     * A POST without a body. The reply is decoded into the resulting Ticket.
     */
    @POST("/paymentapi/Customer/{customerId}/Order/{orderId}/ActivateTravelDay")
    suspend fun postActivateTravelDay(
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String,
    ): Response<Ticket>

    @GET("/mobileApi/SpecialTicketProducts")
    suspend fun getSpecialTickets(): Response<SpecialTicketProductsAndFilters>

    @POST("/paymentAPI/Customer/{customerId}/DiscountCode")
    suspend fun postValidateDiscountCode(
        @Path("customerId") customerId: String,
        @Body body: DiscountCodeDto,
    ): Response<DiscountCodeResult>

    /**
     * The 0 segment is fixed, so only customerId varies between calls.
     */
    @GET("/mobileApi/Customer/{customerId}/Messages/0")
    suspend fun getMessages(
        @Path("customerId") customerId: String,
    ): Response<List<Message>>

    /**
     * msgId goes into the path, and the POST carries no body.
     */
    @POST("/mobileApi/Customer/{customerId}/Messages/{msgId}")
    suspend fun postMessageRead(
        @Path("customerId") customerId: String,
        @Path("msgId") msgId: String,
    ): Response<Unit>

    /**
     * A null status makes Retrofit drop the Statuses query, so the request carries no status
     * filter.
     */
    @GET("/paymentapi/Customer/{customerId}/Subscriptions")
    suspend fun getCardSubscriptions(
        @Path("customerId") customerId: String,
        @Query("Statuses") status: String?,
    ): Response<List<CardSubscription>>

    /**
     * A POST without a body; the subscription is named only by the path.
     */
    @POST("/paymentapi/Customer/{customerId}/Subscriptions/{subscriptionId}/Cancel")
    suspend fun removeCardSubscription(
        @Path("customerId") customerId: String,
        @Path("subscriptionId") subscriptionId: String,
    ): Response<Unit>

    /**
     * The body is a map of names to Int values, serialized by the configured converter.
     */
    @POST("/mobileApi/Customer/{customerId}/Order/{orderId}/TicketEvent")
    suspend fun ticketEvent(
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String,
        @Body body: Map<String, Int>,
    ): Response<Unit>

    @GET("/mobileApi/Customer/{customerId}/rebateRequest")
    suspend fun getRebateByCustomerId(
        @Path("customerId") customerId: String
    ): Response<YouthCardRebate>

    /**
     * The reply body is decoded directly into a Boolean. body() is still null on a non-2xx status.
     */
    @GET("/mobileApi/Customer/{customerId}/youthCard/check")
    suspend fun isYouthCardExist(
        @Path("customerId") customerId: String
    ): Response<Boolean>

    /**
     * A PUT whose body is the YouthCardConnectToSusyRequest for the customer in the path.
     */
    @PUT("/mobileApi/Customer/{customerId}/YouthCard/ConnectToSusy")
    suspend fun postMitIdToken(
        @Path("customerId") customerId: String,
        @Body body: YouthCardConnectToSusyRequest,
    ): Response<Unit>

    @GET("/mobileApi/Customer/{customerId}/youthCards/possibilities")
    suspend fun getOrderPossibilities(
        @Path("customerId") customerId: String
    ): Response<List<YouthCardPossibility>>

    /**
     * A POST of the next-period request for the customer in the path. Only the status code reports
     * the outcome.
     */
    @POST("/mobileApi/Customer/{customerId}/youthCards/orderNextPeriod")
    suspend fun submitNewYouthPeriod(
        @Path("customerId") customerId: String,
        @Body body: YouthCardNextPeriodRequest,
    ): Response<Unit>

    @PUT("/mobileApi/Customer/{customerId}/rebateRequest/status")
    suspend fun changeRebateState(
        @Path("customerId") customerId: String,
        @Body requestBody: YouthCardRebateRequest,
    ): Response<Unit>

    /**
     * The only customer call with no customerId in the path.
     */
    @GET("/mobileApi/Customer/Warnings")
    suspend fun getUserWarnings(): Response<List<Warning>>

    /**
     * Posts to the same path that getUserConsents reads, using the same UserConsentTargets type,
     * so a fetched list can be changed and sent back.
     */
    @POST("/mobileApi/Customer/{customerId}/Consents")
    suspend fun updateUserConsents(
        @Path("customerId") customerId: String,
        @Body userConsentTargets: List<UserConsentTargets>
    ) : Response<Unit>

    @GET("/mobileApi/Customer/{customerId}/Consents")
    suspend fun getUserConsents(
        @Path("customerId") customerId: String
    ) : Response<List<UserConsentTargets>>

    @GET("mobileApi/Order/{orderId}/Journeydetails")
    suspend fun getOrderJourneyDetails(
        @Path("orderId") orderId: String
    ) : Response<OrderJourneyDetails>

    /**
     * The OrderTransactionNumbers body is serialized by the converter. The reply body is not
     * decoded.
     */
    @POST("/mobileApi/customer/{customerId}/resendreceipts")
    suspend fun postSendReceiptsToEmail(
        @Path("customerId") customerId: String,
        @Body orderTransactionNumbers: OrderTransactionNumbers
    ) : Response<Unit>

    /**
     * A POST with no body; the order to cancel is named only by its path ids.
     */
    @POST("/paymentapi/Customer/{customerId}/Order/{orderId}/CancelPayment")
    suspend fun cancelPayment(
        @Path("customerId") customerId: String,
        @Path("orderId") orderId: String
    ) : Response<Unit>
}
