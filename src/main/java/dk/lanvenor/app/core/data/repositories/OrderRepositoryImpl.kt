/*
 * Builds JSON order bodies for several ticket products and posts each one to the same order
 * endpoint. It also activates travel days, registers and lists credit cards, and handles refunds.
 * Every order body has the same top-level keys: the purchase token, a Tickets array that is filled
 * after it is attached, the device info parsed once from Gson output, and a PayType chosen by the
 * mobilePay flag. The token stays the same across orders until resetPurchaseToken replaces it. The
 * order and activation calls share one error path: a failed response becomes a StdErrorException
 * with the X-OPERATION-ID header and the error body text, any other throwable is wrapped with its
 * message, and a successful response with a null body throws a bare StdError.
 */
package dk.lanvenor.app.core.data.repositories

import com.google.gson.Gson
import dk.lanvenor.app.arch.extensions.yearMonthDayFormat
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.Device
import dk.lanvenor.app.core.domain.model.JourneyInfo
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue
import dk.lanvenor.app.core.domain.model.isRelation
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardPurchaseType
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import java.time.OffsetDateTime
import java.util.UUID
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Implements OrderRepository on top of Api. Gson turns domain models into JSON that is parsed
 * again into org.json objects, so they can be nested inside the hand-built bodies. currentCustomer
 * supplies the customer for youth card orders.
 */
class OrderRepositoryImpl @Inject constructor(
    private val api: Api,
    private val gson: Gson,
    private val deviceInfo: Device,
    private val currentCustomer: CurrentCustomer
) : OrderRepository {
    /**
     * Serialized with Gson and parsed again once, on first use. The same JSONObject instance is
     * then put under Device in every order body this repository instance builds.
     */
    private val deviceInfoJSONObject by lazy {
        val json = gson.toJson(deviceInfo, Device::class.java)
        JSONObject(json)
    }

    // A new token is generated lazily whenever the current one is blank
    var purchaseToken: String = ""
        get() {
            if (field.isBlank()) field = UUID.randomUUID().toString()
            return field
        }

    /**
     * Assigns a fresh UUID instead of clearing the field, so the next order uses a new token at
     * once. Until this is called, every order from this instance sends the same token.
     */
    override fun resetPurchaseToken() {
        purchaseToken = UUID.randomUUID().toString()
    }
    /**
     * Reads the current customer at each access. Only postYouthCardOrder uses it; the other
     * methods take a customerId parameter that shadows this property.
     */
    private val customerId get() = currentCustomer.customer.id

    /**
     * Orders amount identical bicycle tickets in one request. An amount of 2 gives two Tickets
     * entries holding only Type and Passenger. An amount of 0 or less sends an empty Tickets
     * array, because repeat runs no iterations.
     */
    override suspend fun postBicycleTicketOrder(
        customerId: String,
        mobilePay: Boolean,
        creditCardId: String?,
        amount: Int
    ): OrderResult = try
        {
            val body = JSONObject().apply {
                val tickets = JSONArray().apply {
                    repeat(amount) {
                        put(JSONObject().apply {
                            put("Type", TicketTypeValue.BICYCLE.str)
                            put("Passenger", PassengerType.BIKE.str)
                        })
                    }
                }

                put("PurchaseToken", purchaseToken)
                put("Tickets", tickets)
                put("Device", deviceInfoJSONObject)
                // mobilePay true sends PayType 3 and false sends 5. The creditCardId travels
                // separately as an argument of the API call, not inside the body.
                if (mobilePay) put("PayType", 3) else put("PayType", 5)
            }

            // Serialized compactly only after all tickets and the PayType have been added to the
            // body.
            val json = body.toString()
            val response = api.postOrder(
                customerId,
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
                creditCardId
            )
            // The body is read only on success. On failure the operation id header and the error
            // body are captured before throwing, so the caller can report them.
            if (response.isSuccessful) {
                response.body()
            } else {
                val operationId = response.headers()["X-OPERATION-ID"]
                val stdError = StdError(operationId = operationId)
                // Keeps StdError's default message when the response has no error body.
                stdError.msg = response.errorBody()?.string() ?: stdError.msg
                throw StdErrorException(stdError)
            }
        }
        catch (e: Throwable)
        {
            // As in the other order methods, the exception thrown just above keeps its operation id
            // and message; any other throwable is wrapped with its message.
            throw if (e is StdErrorException) e else StdErrorException(StdError(message = e.message ?: ""))
        } ?: throw StdErrorException(StdError())

    /**
     * Adds one ticket entry per unit of each option, all in a single order. With options of two
     * adults and one bicycle, Tickets gets three entries: two zone tickets with ValidFrom, FareSet
     * and a Journey, and one bicycle entry with only Type and Passenger.
     */
    override suspend fun postZoneTicketOrder(
            customerId: String,
            startZoneIds: List<Int>?,
            noZones: Int,
            options: List<TicketOptions>,
            validFrom: OffsetDateTime?,
            creditCardId: String?,
            mobilePay: Boolean,
            search: SearchTerms,
            methodStart: SearchType,
            methodEnd: SearchType,
            journeyResult: JourneyResult?,
            faresetId: Int): OrderResult = try
        {
            val body = JSONObject().apply {
                val tickets = JSONArray()
                // Starts as the faresetId argument. It is replaced by the journey's fareset
                // whenever journeyResult is given, and that override runs before any ticket reads
                // this value.
                var resolvedFaresetId = faresetId

                put("PurchaseToken", purchaseToken)
                // The array is attached now and filled later. JSONObject.put keeps the reference,
                // so the tickets added below still appear when the body is serialized.
                put("Tickets", tickets)
                put("Device", deviceInfoJSONObject)

                journeyResult?.let {
                    // The whole journey result is copied under JourneyClasses by a Gson round
                    // trip.
                    val jsonObject = gson.toJson(it, JourneyResult::class.java)
                    val journeyClasses = JSONObject(jsonObject)
                    put("JourneyClasses", journeyClasses)
                    resolvedFaresetId = it.journeyInfo.faresetId
                }

                options.forEach { option ->
                    repeat(option.amount) {

                        // Bicycle entries skip ValidFrom, FareSet and Journey, so they are not
                        // affected by validFrom, the zones or the search terms.
                        if (option.type == TicketTypeValue.BICYCLE) {
                            JSONObject().apply {
                                put("Type", option.type.str)
                                put("Passenger", option.passengerType.str)
                            }.also { json -> tickets.put(json) }
                        } else {
                            JSONObject().apply {
                                put("Type", option.type.str)
                                put("Passenger", option.passengerType.str)
                                put("ValidFrom", validFrom)
                                put("FareSet", resolvedFaresetId)

                                JSONObject().apply {
                                    // Every zone ticket gets the same start zones, zone count and
                                    // search terms; the entries differ only in Type and Passenger.
                                    put("StartZones", JSONArray(startZoneIds))
                                    put("AmountOfZones", noZones)
                                    put("Type", "Zone")
                                    put("SearchStart", search.searchStart)
                                    put("SearchEnd", search.searchEnd)
                                    put("SearchMethodStart", methodStart.value)
                                    put("SearchMethodEnd", methodEnd.value)
                                }.also { journey -> put("Journey", journey) }

                                // Inside apply, this is the ticket object, not the order body.
                                tickets.put(this)
                            }
                        }
                    }
                }

                if (mobilePay) put("PayType", 3) else put("PayType", 5)
            }

            val json = body.toString()

            // Logs the body indented by four spaces. The compact json string built above is what
            // is actually sent.
            Timber.i("Zone Body: ${body.toString(4)}")
            val response = api.postOrder(
                customerId,
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
                creditCardId
            )
            if (response.isSuccessful) {
                response.body()
            } else {
                val operationId = response.headers()["X-OPERATION-ID"]
                val stdError = StdError(operationId = operationId)
                stdError.msg = response.errorBody()?.string() ?: stdError.msg
                throw StdErrorException(stdError)
            }
        } catch (e: Throwable) {
            // Logs the throwable at debug level before it is rethrown, whether it came from the
            // response check or from building the body.
            Timber.d(e)
            val error = if (e is StdErrorException) e else StdErrorException(StdError(message = e.message ?: ""))
            throw error
        } ?: throw StdErrorException(StdError())

    /**
     * Works like the zone order, with three differences: each ticket takes its Journey from the
     * serialized journeyInfo, its FareSet comes from journeyInfo.faresetRule, and validFrom is
     * required and sent as its ISO text. There is no bicycle special case, so every option gets a
     * Journey.
     */
    override suspend fun postRelationTicketOrder(
        customerId: String,
        journeyInfo: JourneyInfo,
        relationRef: String?,
        options: List<TicketOptions>,
        validFrom: OffsetDateTime,
        creditCardId: String?,
        mobilePay: Boolean,
        search: SearchTerms,
        methodStart: SearchType,
        methodEnd: SearchType,
        journeyResult: JourneyResult?,
        isTrafficUpdateEnabled: Boolean
    ): OrderResult = try {
            val body = JSONObject().apply {
                val tickets = JSONArray()

                put("PurchaseToken", purchaseToken)
                put("Tickets", tickets)
                put("Device", deviceInfoJSONObject)

                journeyResult?.let {
                    // JourneyClasses, TrafficUpdates and RelationReference are sent only when a
                    // journey result exists and is a relation. Otherwise isTrafficUpdateEnabled
                    // and relationRef are ignored.
                    if (it.journeyInfo.isRelation) {
                        val jsonObject = gson.toJson(it, JourneyResult::class.java)
                        val journeyClasses = JSONObject(jsonObject)
                        put("JourneyClasses", journeyClasses)
                        put("TrafficUpdates", isTrafficUpdateEnabled)
                        // Left out when relationRef is null.
                        relationRef?.let { put("RelationReference", relationRef) }
                    }
                }

                // Serialized once. Each ticket parses it again below, so every entry gets its own
                // Journey object that can be edited without touching the others.
                val journeyInfoJson = gson.toJson(journeyInfo, JourneyInfo::class.java)

                options.forEach { option ->
                    repeat(option.amount) {
                        JSONObject().apply {
                            put("Type", option.type.str)
                            put("Passenger", option.passengerType.str)
                            put("FareSet", journeyInfo.faresetRule.id)
                            put("ValidFrom", validFrom.toString())

                            JSONObject(journeyInfoJson).apply {
                                // Title-cases the first character using the NStack language as
                                // locale, so relation becomes Relation. A first character that is
                                // not lower case is kept as is.
                                val jsonType = journeyInfo.journeyType.replaceFirstChar { char ->
                                    if (char.isLowerCase()) char.titlecase(NStack.language) else char.toString()
                                }
                                put("Type", jsonType)
                                // Removes these keys if Gson produced them. The journey then holds
                                // route data without prices, and its type appears only under Type.
                                remove("Price")
                                remove("SinglePrice")
                                remove("JourneyType")
                                put("SearchStart", search.searchStart)
                                put("SearchEnd", search.searchEnd)
                                put("SearchMethodStart", methodStart.value)
                                put("SearchMethodEnd", methodEnd.value)
                            }.also { journey -> put("Journey", journey) }

                            tickets.put(this)
                        }
                    }
                }

                if (mobilePay) put("PayType", 3) else put("PayType", 5)
            }

            val json = body.toString()

            val response = api.postOrder(
                customerId,
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
                creditCardId
            )
            if (response.isSuccessful) {
                response.body()
            } else {
                val operationId = response.headers()["X-OPERATION-ID"]
                val stdError = StdError(operationId = operationId)
                stdError.msg = response.errorBody()?.string() ?: stdError.msg
                throw StdErrorException(stdError)
            }
        } catch (e: Throwable) {
            // Same debug logging and wrapping as in the zone order.
            Timber.d(e)
            val error = if (e is StdErrorException) e else StdErrorException(StdError(message = e.message ?: ""))
            throw error
        } ?: throw StdErrorException(StdError())

    /**
     * Orders a single youth card ticket for the signed-in customer. Unlike the other orders, the
     * customer id comes from currentCustomer rather than from a parameter.
     */
    override suspend fun postYouthCardOrder(
        rebateRequestId: String?,
        cardType: YouthCardPurchaseType,
        creditCardId: String?,
        mobilePay: Boolean
    ): OrderResult = try {
            val body = JSONObject().apply {
                val tickets = JSONArray()

                put("PurchaseToken", purchaseToken)
                put("Tickets", tickets)
                put("Device", deviceInfoJSONObject)

                JSONObject().apply {
                    // In org.json, putting null removes the key, so a null rebateRequestId or a
                    // null customer type is simply left out of the ticket.
                    put("RebateRequestId", rebateRequestId)
                    put("Type", cardType.typeName)
                    put("Passenger", currentCustomer.customer.getCustomerType()?.str)
                    // Sends an empty Journey object rather than leaving the key out.
                    put("Journey", JSONObject())

                    tickets.put(this)
                }

                if (mobilePay) put("PayType", 3) else put("PayType", 5)
            }

            val json = body.toString()


            val response = api.postOrder(
                customerId,
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
                creditCardId
            )
            if (response.isSuccessful) {
                response.body()
            } else {
                val operationId = response.headers()["X-OPERATION-ID"]
                val stdError = StdError(operationId = operationId)
                stdError.msg = response.errorBody()?.string() ?: stdError.msg
                throw StdErrorException(stdError)
            }
        } catch (e: Throwable) {
            Timber.d(e)
            val error = if (e is StdErrorException) e else StdErrorException(StdError(message = e.message ?: ""))
            throw error
        } ?: throw StdErrorException(StdError())

    /**
     * Orders a commuter card plus up to three optional extensions, each as its own ticket in the
     * same request. With dsbFirstExt and metroExt true and icFirstExt false, Tickets holds
     * Commuter, DSB1Regional and Metro, in that order.
     */
    override suspend fun postCommuterCardOrder(
        customerId: String,
        info: CardResult,
        dsbFirstExt: Boolean,
        icFirstExt: Boolean,
        metroExt: Boolean,
        creditCardId: String?,
        mobilePay: Boolean,
        passengerType: PassengerType,
        search: SearchTerms,
        methodStart: SearchType,
        methodEnd: SearchType,
        startSearchId: String?,
        endSearchId: String?,
        originType: String?,
        destinationType: String?): OrderResult = try {
            val body = JSONObject().apply {
                val tickets = JSONArray()

                put("PurchaseToken", purchaseToken)
                put("Tickets", tickets)
                put("Device", deviceInfoJSONObject)

                // The whole CardResult is also sent under RejseplanenProduct, next to the tickets
                // built from it.
                gson.toJson(info, CardResult::class.java).also {
                    put("RejseplanenProduct", JSONObject(it))
                }

                // Shared by the main ticket and all of its extensions
                val journey = JSONObject().apply {
                    val zoneIds = JSONArray()

                    put("AmountOfZones", info.info.noZones)
                    put("StartSearchId", startSearchId)
                    put("EndSearchId", endSearchId)
                    put("OriginType", originType)
                    put("DestinationType", destinationType)

                    // Each zone id is converted with toInt(). If that conversion throws, the catch
                    // below wraps the error like any other failure.
                    info.zoneIds.forEach { zoneIds.put(it.toInt()) }
                    put("ValidZones", zoneIds)

                    // Start and end zones are added only for relation cards. Other cards rely on
                    // ValidZones and AmountOfZones.
                    if (info.info.isRelation()) {
                        put("StartZone", info.info.sourceZoneId)
                        put("EndZone", info.info.destZoneId)
                    }

                    put("SearchStart", search.searchStart)
                    put("SearchEnd", search.searchEnd)
                    put("SearchMethodStart", methodStart.value)
                    put("SearchMethodEnd", methodEnd.value)
                }

                // The main ticket takes its validity dates from the CardResult and has no
                // IssueDate, unlike the extensions.
                JSONObject().apply {
                    put("Type", "Commuter")
                    put("Passenger", passengerType.str)
                    put("ValidFrom", info.validFrom)
                    put("ValidTo", info.validTo)
                    put("Journey", journey)

                    put("FareSet", info.info.faresetId)

                    tickets.put(this)
                }

                if (dsbFirstExt) {
                    JSONObject().apply {
                        put("Type", "DSB1Regional")
                        put("Passenger", passengerType.str)
                        put("FareSet", info.info.faresetId)
                        // IssueDate is today's date from DotTime, formatted by yearMonthDayFormat
                        // at the moment each extension is built.
                        put("IssueDate", DotTime.now().yearMonthDayFormat())
                        put("ValidFrom", info.validFrom)
                        put("ValidTo", info.validTo)
                        put("Journey", journey)

                        tickets.put(this)
                    }
                }

                if (icFirstExt) {
                    JSONObject().apply {
                        put("Type", "DSB1Intercity")
                        put("Passenger", passengerType.str)
                        put("FareSet", info.info.faresetId)
                        put("IssueDate", DotTime.now().yearMonthDayFormat())
                        put("ValidFrom", info.validFrom)
                        put("ValidTo", info.validTo)
                        put("Journey", journey)

                        tickets.put(this)
                    }
                }

                // Each extension repeats the main ticket's passenger, fareset and validity, so
                // they all cover the same period and zones.
                if (metroExt) {
                    JSONObject().apply {
                        put("Type", "Metro")
                        put("Passenger", passengerType.str)
                        put("FareSet", info.info.faresetId)
                        put("IssueDate", DotTime.now().yearMonthDayFormat())
                        put("ValidFrom", info.validFrom)
                        put("ValidTo", info.validTo)
                        put("Journey", journey)

                        tickets.put(this)
                    }
                }

                if (mobilePay) put("PayType", 3) else put("PayType", 5)
            }


            val json = body.toString()

            val response = api.postOrder(
                customerId,
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
                creditCardId
            )
            if (response.isSuccessful) {
                response.body()
            } else {
                val operationId = response.headers()["X-OPERATION-ID"]
                val stdError = StdError(operationId = operationId)
                stdError.msg = response.errorBody()?.string() ?: stdError.msg
                throw StdErrorException(stdError)
            }
        } catch (e: Throwable) {
            Timber.d(e)
            throw if (e is StdErrorException) e else StdErrorException(StdError(message = e.message ?: ""))
        } ?: throw StdErrorException(StdError())

    /**
     * Same shape as the commuter card order, but with Flex ticket types and only the DSB first
     * class and Metro extensions; there is no Intercity option here.
     */
    override suspend fun postCommuter20Order(
        customerId: String,
        info: CardResult,
        dsbFirstExt: Boolean,
        metroExt: Boolean,
        creditCardId: String?,
        mobilePay: Boolean,
        passengerType: PassengerType,
        search: SearchTerms,
        methodStart: SearchType,
        methodEnd: SearchType,
        startSearchId: String?,
        endSearchId: String?,
        originType: String?,
        destinationType: String?
    ): OrderResult = try {
            // Read once, so the main ticket and every extension send the same validity pair.
            val validTo = info.validTo
            val validFrom = info.validFrom

            val body = JSONObject().apply {
                val tickets = JSONArray()

                put("PurchaseToken", purchaseToken)
                put("Tickets", tickets)
                put("Device", deviceInfoJSONObject)

                gson.toJson(info, CardResult::class.java).also {
                    put("RejseplanenProduct", JSONObject(it))
                }

                // Shared by the main ticket and all of its extensions
                val journey = JSONObject().apply {
                    val zoneIds = JSONArray()

                    // The zone count, zones and search terms are shared the same way as in the
                    // commuter card journey; only the key order differs.
                    put("AmountOfZones", info.info.noZones)

                    info.zoneIds.forEach { zoneIds.put(it.toInt()) }
                    put("ValidZones", zoneIds)

                    if (info.info.isRelation()) {
                        put("StartZone", info.info.sourceZoneId)
                        put("EndZone", info.info.destZoneId)
                    }

                    put("StartSearchId", startSearchId)
                    put("EndSearchId", endSearchId)
                    put("OriginType", originType)
                    put("DestinationType", destinationType)

                    // add search terms
                    put("SearchStart", search.searchStart)
                    put("SearchEnd", search.searchEnd)
                    put("SearchMethodStart", methodStart.value)
                    put("SearchMethodEnd", methodEnd.value)
                }

                JSONObject().apply {
                    put("Type", "CommuterFlex")
                    put("Passenger", passengerType.str)
                    put("ValidFrom", validFrom)
                    put("ValidTo", validTo)
                    put("Journey", journey)

                    put("FareSet", info.info.faresetId)

                    tickets.put(this)
                }

                if (dsbFirstExt) {
                    JSONObject().apply {
                        put("Type", "FlexDSB1Regional")
                        put("Passenger", passengerType.str)
                        put("FareSet", info.info.faresetId)
                        put("IssueDate", DotTime.now().yearMonthDayFormat())
                        put("ValidFrom", validFrom)
                        put("ValidTo", validTo)
                        put("Journey", journey)

                        tickets.put(this)
                    }
                }

                if (metroExt) {
                    JSONObject().apply {
                        put("Type", "FlexMetro")
                        put("Passenger", passengerType.str)
                        put("FareSet", info.info.faresetId)
                        put("IssueDate", DotTime.now().yearMonthDayFormat())
                        put("ValidFrom", validFrom)
                        put("ValidTo", validTo)
                        put("Journey", journey)

                        tickets.put(this)
                    }
                }

                if (mobilePay) put("PayType", 3) else put("PayType", 5)
            }


            val json = body.toString()

            val response = api.postOrder(
                customerId,
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
                creditCardId
            )
            if (response.isSuccessful) {
                response.body()
            } else {
                val operationId = response.headers()["X-OPERATION-ID"]
                val stdError = StdError(operationId = operationId)
                stdError.msg = response.errorBody()?.string() ?: stdError.msg
                throw StdErrorException(stdError)
            }
        } catch (e: Throwable) {
            Timber.d(e)
            throw if (e is StdErrorException) e else StdErrorException(StdError(message = e.message ?: ""))
        } ?: throw StdErrorException(StdError())

    /**
     * Each unit of each option becomes one ticket tied to specialTicketProductId. No Journey or
     * FareSet is sent, and a null product id or validFrom leaves that key out.
     */
    override suspend fun postSpecialTicketOrder(
        customerId: String,
        specialTicketProductId: String?,
        options: List<TicketOptions>,
        validFrom: OffsetDateTime?,
        creditCardId: String?,
        mobilePay: Boolean
    ): OrderResult = try {
            val body = JSONObject().apply {
                val tickets = JSONArray()

                put("PurchaseToken", purchaseToken)
                put("Tickets", tickets)
                put("Device", deviceInfoJSONObject)

                options.forEach { option ->
                    repeat(option.amount) {
                        JSONObject().apply {
                            put("Type", option.type.str)
                            put("Passenger", option.passengerType.str)
                            put("ValidFrom", validFrom)
                            put("SpecialTicketProductId", specialTicketProductId)

                            tickets.put(this)
                        }
                    }
                }

                if (mobilePay) put("PayType", 3) else put("PayType", 5)
            }

            val json = body.toString()

            val response = api.postOrder(
                customerId,
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()),
                creditCardId
            )
            if (response.isSuccessful) {
                response.body()
            } else {
                val operationId = response.headers()["X-OPERATION-ID"]
                val stdError = StdError(operationId = operationId)
                stdError.msg = response.errorBody()?.string() ?: stdError.msg
                throw StdErrorException(stdError)
            }
        } catch (e: Throwable) {
            Timber.d(e)
            throw if (e is StdErrorException) e else StdErrorException(StdError(message = e.message ?: ""))
        } ?: throw StdErrorException(StdError())

    /**
     * Activates a travel day on an existing order and returns the resulting ticket, using the same
     * error path as the orders.
     */
    override suspend fun postActivateTravelDay(
        customerId: String,
        orderId: String
    ): Ticket = try {
            val response = api.postActivateTravelDay(customerId, orderId)
            if (response.isSuccessful) {
                response.body()
            } else {
                val operationId = response.headers()["X-OPERATION-ID"]
                val stdError = StdError(operationId = operationId)
                stdError.msg = response.errorBody()?.string() ?: stdError.msg
                throw StdErrorException(stdError)
            }
        } catch (e: Throwable) {
            Timber.d(e)
            throw if (e is StdErrorException) e else StdErrorException(StdError(message = e.message ?: ""))
        } ?: throw StdErrorException(StdError())

    /**
     * Returns the url from the card registration response. A failed response, a null body and any
     * throwable all end in the final throw. Only a failed response sets the operation id, and a
     * caught exception is logged but its message is not passed on.
     */
    override suspend fun postCredicard(customerId: String): String {
        var operationId: String? = null
        try {
            val response = api.postCreditCard(customerId)
            if (response.isSuccessful) {
                // The non-local return leaves the method here. A null body falls through to the
                // throw below.
                response.body()?.let { return it.url }
            } else {
                operationId = response.headers()["X-OPERATION-ID"]
            }
        } catch (e: Throwable) {
            Timber.d(e)
        }
        throw StdErrorException(StdError(operationId = operationId))
    }

    /**
     * Falls back to an empty list on a failed response or any throwable, so callers cannot tell
     * these cases from having no cards. Only a successful response with a null body throws.
     */
    override suspend fun getCreditCards(customerId: String): List<CreditCard> =
                try {
                    val response = api.getCreditCards(customerId)
                    if (response.isSuccessful) {
                        response.body()
                    } else {
                        Timber.w("Couldn't parse creditcards -----------------------------------------------------")
                        arrayListOf<CreditCard>()
                    }
                } catch (e: Throwable) {
                    Timber.d(e)
                    arrayListOf<CreditCard>()
                } ?: throw StdErrorException(StdError())

    /**
     * Has no try/catch, so exceptions from the call reach the caller unwrapped. Only HTTP outcomes
     * become StdErrorException, and both use the translated errorRefundFailed text.
     */
    override suspend fun getRefundAmount(
        customerId: String,
        orderId: String
    ): String {
        val response = api.getOrderRefundAmount(customerId, orderId)

        if (response.isSuccessful) {
            return response.body() ?: throw StdErrorException(
                StdError(message = Translation.refundcommutercard.errorRefundFailed)
            )
        } else {
            // Only the failure branch carries the operation id; a null body on success throws
            // without one.
            val operationId = response.headers().get("X-OPERATION-ID")
            throw StdErrorException(
                StdError(message = Translation.refundcommutercard.errorRefundFailed, operationId = operationId)
            )
        }
    }

    /**
     * Returns the HTTP status code of a successful refund, such as 200. A 400 maps to the
     * errorRefundFailedDueToExpiredCard text and every other failure code to errorRefundFailed.
     * Exceptions from the call are not caught.
     */
    override suspend fun refund(
        customerId: String,
        orderId: String): Int {

        val response = api.orderRefund(customerId, orderId)
        // Read before the branch, so both error messages carry the same operation id.
        val operationId = response.headers().get("X-OPERATION-ID")

        if (response.isSuccessful)
        {
            return response.code()
        }
        else
        {
            if (response.code() == 400)
            {
                throw StdErrorException(StdError(message = Translation.refundcommutercard.errorRefundFailedDueToExpiredCard, operationId = operationId))
            }
            else
            {
                throw StdErrorException(StdError(message = Translation.refundcommutercard.errorRefundFailed, operationId = operationId))
            }
        }
    }
}
