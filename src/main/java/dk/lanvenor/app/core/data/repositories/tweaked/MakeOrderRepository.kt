/*
 * Builds the JSON body for each kind of ticket order (bicycle, relation, zone, special, youth
 * card, flex commuter and commuter card), posts it through Api.postOrder and returns the
 * OrderResult or throws a mapped error. Every builder adds the same PurchaseToken, Device and
 * PayType fields around a product-specific Tickets array. State is shared across calls: the
 * purchase token persists until resetPurchaseToken replaces it, and the device JSON is read only
 * once. On each response, a fresh error mapper is built from the customer's blocked message, so a
 * blocked customer gets a CustomerBlocked error.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.arch.extensions.yearMonthDayFormat
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.mapping.RejseErrorMapper
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.RejseError
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.Device
import dk.lanvenor.app.core.domain.model.JourneyInfo
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue
import dk.lanvenor.app.core.domain.model.isRelation
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardPurchaseType
import dk.lanvenor.app.core.usecases.user.GetBlockedMessageUseCase
import dk.lanvenor.app.core.utilities.AppTime
import dk.nodes.nstack.kotlin.NStack
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Owns the purchase token for the orders it sends, so one instance gives every order built before
 * a reset the same token.
 */
class MakeOrderRepository(
    private val api: Api,
    private val customerManager: CustomerManager,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val customerBlockedMessageUseCase: GetBlockedMessageUseCase
) : Repository() {
    /**
     * Read from sharedPrefsRepository on the first order and cached for the life of this instance,
     * so a device stored later is not picked up by it.
     */
    private val deviceInfo: JsonElement by lazy {
        Json.encodeToJsonElement(Device.serializer(), sharedPrefsRepository.getDevice())
    }

    /**
     * Read from customerManager on every access, so each request uses whichever customer is
     * current at send time.
     */
    private val customerId: String get() = customerManager.customer.id
    /**
     * Starts empty. The getter turns a blank value into a random UUID, so the first read creates
     * the token and later reads return the same one. Only resetPurchaseToken or this getter
     * changes it, because the setter is private.
     */
    var purchaseToken = ""
        get() {
            // isBlank also catches a whitespace-only value, which would likewise be replaced.
            if (field.isBlank()) field = UUID.randomUUID().toString()
            return field
        }
        private set

    /**
     * Sends amount identical bicycle tickets in one order. An amount of zero or less gives an
     * empty Tickets array, because repeat runs no iterations.
     */
    suspend fun postBicycleTicketOrder(isMobilePay: Boolean, cardNo: String?, amount: Int): OrderResult {
        val serializableOrder = buildJsonObject {
            with(this) {
                putJsonArray("Tickets") {
                    // With amount = 3, Tickets holds three copies of the same Type/Passenger
                    // object.
                    repeat(amount) {
                        addJsonObject {
                            put("Type", TicketTypeValue.BICYCLE.str)
                            put("Passenger", PassengerType.BIKE.str)
                        }
                    }
                }
                // Reading purchaseToken here creates it on first use. A repeated call before any
                // reset sends the same token again.
                put("PurchaseToken", purchaseToken)
                put("Device", deviceInfo)
                // Only these two PayType values are ever produced, and every order method makes
                // the same choice from isMobilePay.
                if (isMobilePay) {
                    put("PayType", 3) // Mobilepay
                } else {
                    put("PayType", 5) // card
                }
            }
        }

        // The JSON tree is serialized to a string and sent as a UTF-8 JSON request body.
        val requestBody = serializableOrder.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        // cardNo is passed through unchanged and may be null. customerId is read at this point.
        return api.postOrder(
            customerId = customerId,
            cardNo = cardNo,
            postOrderRequestBody = requestBody
        ).run {
            // The mapper is built before the success check, so the blocked-message use case runs
            // on every response, including successful ones.
            val errorMapper = getCommonOrderMapper()
            // A failed HTTP status or a missing body both become the mapped error thrown from
            // here. Otherwise the body is cast to OrderResult.
            if (!this.isSuccessful || this.body() == null) throw this.toError(errorMapper)
            else this.body() as OrderResult
        }
    }

    /**
     * Builds a relation order in which every ticket carries the same journey description from
     * journeyInfo. Route, traffic-update and relation-reference fields are added only when an
     * alternative route is given.
     */
    suspend fun postRelationTicketOrder(journeyInfo: JourneyInfo, relationReference: String?, ticketOptions: List<TicketOptions>, ticketDate: OffsetDateTime, cardNo: String?, isMobilePay: Boolean, alternativeRoute: JourneyResult?, isSubscribedToTrafficUpdates: Boolean): OrderResult {
        val serializableOrder = buildJsonObject {
            with(this) {
                put("PurchaseToken", purchaseToken)
                put("Device", deviceInfo)
                // If alternativeRoute is null, isSubscribedToTrafficUpdates and relationReference
                // are ignored even when set.
                if (alternativeRoute != null) {
                    put("JourneyClasses", Json.encodeToJsonElement(JourneyResult.serializer(), alternativeRoute))
                    put("TrafficUpdates", isSubscribedToTrafficUpdates)

                    if (relationReference != null) {
                        put("RelationReference", relationReference)
                    }
                }
                // Each TicketOptions entry is expanded into options.amount identical ticket
                // objects. For example, adult×2 plus child×1 gives three objects in that order,
                // all sharing ticketDate and the journey.
                putJsonArray("Tickets") {
                    ticketOptions.forEach { options ->
                        repeat(options.amount) {
                            addJsonObject {
                                put("Type", options.type.str)
                                put("Passenger", options.passengerType.str)
                                put("FareSet", journeyInfo.faresetRule.id)
                                // The string template uses OffsetDateTime.toString, so ValidFrom
                                // is sent in ISO-8601 form with its offset.
                                put("ValidFrom", "$ticketDate")

                                putJsonObject("Journey") {
                                    // Only the first character is title-cased, using
                                    // NStack.language as the locale. "zone" becomes "Zone", a
                                    // value that already starts upper-case is unchanged, and an
                                    // empty string stays empty.
                                    val journeyType = journeyInfo.journeyType.replaceFirstChar {
                                        if (it.isLowerCase()) it.titlecase(NStack.language) else it.toString()
                                    }

                                    put("AmountOfZones", journeyInfo.noZones)
                                    putJsonArray("StartZones") {
                                        journeyInfo.startZones.forEach { add(it) }
                                    }
                                    // If travelRepresentation is null, the key is still written,
                                    // with a JSON null value.
                                    put("MapTravelRepresentation", journeyInfo.travelRepresentation?.id)
                                    put("Type", journeyType)
                                    put("SearchStart", journeyInfo.searchStart)
                                    put("SearchEnd", journeyInfo.searchEnd)
                                    put("SearchMethodStart", journeyInfo.searchMethodStart)
                                    put("SearchMethodEnd", journeyInfo.searchMethodEnd)
                                }
                            }
                        }
                    }
                }
                if (isMobilePay) {
                    put("PayType", 3) // Mobilepay
                } else {
                    put("PayType", 5) // card
                }
            }
        }

        val requestBody = serializableOrder.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return api.postOrder(
            customerId = customerId,
            cardNo = cardNo,
            postOrderRequestBody = requestBody
        ).run {
            val errorMapper = getCommonOrderMapper()
            if (!this.isSuccessful || this.body() == null) throw this.toError(errorMapper)
            else this.body() as OrderResult
        }
    }

    /**
     * Builds a zone order from explicit zones and search terms, not from a JourneyInfo.
     * Journey.Type is always "Zone", and fareSet is the caller's value.
     */
    suspend fun postZoneTicketOrder(startZones: List<Int>, noZones: Int, ticketOptions: List<TicketOptions>, ticketDate: OffsetDateTime, cardNo: String?, isMobilePay: Boolean, searchTerms: SearchTerms, searchMethodStart: SearchType, searchMethodEnd: SearchType, fareSet: Int): OrderResult {
        val serializableOrder = buildJsonObject {
            with(this) {
                put("PurchaseToken", purchaseToken)
                put("Device", deviceInfo)
                putJsonArray("Tickets") {
                    ticketOptions.forEach { options ->
                        repeat(options.amount) {
                            addJsonObject {
                                put("Type", options.type.str)
                                put("Passenger", options.passengerType.str)

                                // Bicycle tickets in a zone order carry only Type and Passenger.
                                // Every other ticket type also gets validity, fare set and the
                                // zone journey.
                                if (options.type != TicketTypeValue.BICYCLE) {
                                    put("ValidFrom", "$ticketDate")
                                    put("FareSet", fareSet)

                                    putJsonObject("Journey") {
                                        putJsonArray("StartZones") {
                                            startZones.forEach { add(it) }
                                        }
                                        put("AmountOfZones", noZones)
                                        put("Type", "Zone")
                                        put("SearchStart", searchTerms.searchStart)
                                        put("SearchEnd", searchTerms.searchEnd)
                                        // Here the search methods are sent as their value field,
                                        // while the relation order sends journeyInfo's fields
                                        // directly.
                                        put("SearchMethodStart", searchMethodStart.value)
                                        put("SearchMethodEnd", searchMethodEnd.value)
                                    }
                                }
                            }
                        }
                    }
                }

                if (isMobilePay) {
                    put("PayType", 3) // Mobilepay
                } else {
                    put("PayType", 5) // card
                }
            }
        }

        val requestBody = serializableOrder.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return api.postOrder(
            customerId = customerId,
            cardNo = cardNo,
            postOrderRequestBody = requestBody
        ).run {
            val errorMapper = getCommonOrderMapper()
            if (!this.isSuccessful || this.body() == null) throw this.toError(errorMapper)
            else this.body() as OrderResult
        }
    }

    /**
     * Builds a special-product order in which every ticket references the same productId and
     * ticketDate. No Journey object is included.
     */
    suspend fun postSpecialTicketOrder(productId: String, ticketOptions: List<TicketOptions>, ticketDate: OffsetDateTime, cardNo: String?, isMobilePay: Boolean, discountCode: String?): OrderResult {
        val serializableOrder = buildJsonObject {
            with(this) {
                put("PurchaseToken", purchaseToken)

                // DiscountCode is omitted only for null. An empty or blank code is still sent as
                // given.
                if (discountCode != null) {
                    put("DiscountCode", discountCode)
                }

                put("Device", deviceInfo)

                putJsonArray("Tickets") {
                    ticketOptions.forEach { options ->
                        repeat(options.amount) {
                            addJsonObject {
                                put("Type", options.type.str)
                                put("Passenger", options.passengerType.str)
                                put("ValidFrom", "$ticketDate")
                                put("SpecialTicketProductId", productId)
                            }
                        }
                    }
                }

                if (isMobilePay) {
                    put("PayType", 3) // Mobilepay
                } else {
                    put("PayType", 5) // card
                }
            }
        }

        val requestBody = serializableOrder.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return api.postOrder(
            customerId = customerId,
            cardNo = cardNo,
            postOrderRequestBody = requestBody
        ).run {
            val errorMapper = getCommonOrderMapper()
            if (!this.isSuccessful || this.body() == null) throw this.toError(errorMapper)
            else this.body() as OrderResult
        }
    }

    /**
     * Sends exactly one ticket for the given rebate request. The passenger type comes from the
     * purchase type, not from the caller.
     */
    suspend fun postYouthCardOrder(requestId: String, purchaseType: YouthCardPurchaseType, cardNo: String?, isMobilePay: Boolean): OrderResult {
        // YOUTH_CARD maps to ADULT and INTERNSHIP_CARD to CHILD. The when has no else branch, so a
        // new enum value will not compile until it is mapped here.
        val passengerType = when(purchaseType) {
            YouthCardPurchaseType.YOUTH_CARD -> PassengerType.ADULT
            YouthCardPurchaseType.INTERNSHIP_CARD -> PassengerType.CHILD
        }

        val serializableOrder = buildJsonObject {
            with(this) {
                put("PurchaseToken", purchaseToken)
                put("Device", deviceInfo)

                putJsonArray("Tickets") {
                    addJsonObject {
                        put("RebateRequestId", requestId)
                        put("Type", purchaseType.typeName)
                        put("Passenger", passengerType.str)
                        // Journey is sent as an empty JSON object, not left out.
                        putJsonObject("Journey") {

                        }
                    }
                }
                if (isMobilePay) {
                    put("PayType", 3) // Mobilepay
                } else {
                    put("PayType", 5) // card
                }
            }
        }

        val requestBody = serializableOrder.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return api.postOrder(
            customerId = customerId,
            cardNo = cardNo,
            postOrderRequestBody = requestBody
        ).run {
            val errorMapper = getCommonOrderMapper()
            if (!this.isSuccessful || this.body() == null) throw this.toError(errorMapper)
            else this.body() as OrderResult
        }
    }

    /**
     * Sends a flex commuter order with one CommuterFlex ticket, optionally followed by
     * regional-bus and metro add-ons. All of them share the same validity strings and journey
     * object.
     */
    suspend fun postCommuter20Order(cardResult: CardResult, useRegionalBus: Boolean, useMetro: Boolean, cardNo: String?, isMobilePay: Boolean, passengerType: PassengerType): OrderResult {
        // Both strings come from the values' toString and are computed once, so every ticket in
        // this order carries identical ValidFrom and ValidTo.
        val validFrom = "${cardResult.validFrom}"
        val validTo = "${cardResult.validTo}"

        val serializableOrder = buildJsonObject {
            with(this) {
                put("PurchaseToken", purchaseToken)
                put("Device", deviceInfo)
                // The whole CardResult is also serialized as RejseplanenProduct next to the
                // derived Tickets.
                put("RejseplanenProduct", Json.encodeToJsonElement(CardResult.serializer(), cardResult))
                putJsonArray("Tickets") {
                    // Built inside the array builder but never added to it on its own. It appears
                    // only as the Journey value of each ticket below.
                    val journey = buildJsonObject {
                        put("AmountOfZones", cardResult.info.amountOfZones)
                        putJsonArray("ValidZones") {
                            cardResult.zoneIds.forEach { add(it) }
                        }
                        // StartZone and EndZone are present only when the card info is a relation.
                        if (cardResult.info.isRelation()) {
                            put("StartZone", cardResult.info.sourceZoneId)
                            put("EndZone", cardResult.info.destZoneId)
                        }

                        // Null, empty or blank search ids leave the key out entirely instead of
                        // sending an empty string.
                        cardResult.info.startSearchId?.ifBlank { null }?.let { put("StartSearchId", it) }
                        cardResult.info.endSearchId?.ifBlank { null }?.let { put("EndSearchId", it) }

                        // OriginType and DestinationType are derived through
                        // SearchType.mapToCommuterType, and the raw search methods are still sent
                        // separately below.
                        put("OriginType", SearchType.mapToCommuterType(cardResult.info.searchMethodStart))
                        put("DestinationType", SearchType.mapToCommuterType(cardResult.info.searchMethodEnd))
                        // SearchEnd is omitted when null, but SearchStart is always written.
                        cardResult.info.searchEnd?.let { put("SearchEnd", it) }
                        put("SearchStart", cardResult.info.searchStart)
                        put("SearchMethodStart", cardResult.info.searchMethodStart)
                        put("SearchMethodEnd", cardResult.info.searchMethodEnd)
                        put("IsManualZoneSelection", cardResult.isManual)
                    }
                    // The base ticket is always first. Add-ons follow in a fixed order, regional
                    // bus then metro, so Tickets holds one to three entries.
                    addJsonObject {
                        put("Type", "CommuterFlex")
                        put("Passenger", passengerType.str)
                        put("ValidFrom", validFrom)
                        put("ValidTo", validTo)
                        put("Journey", journey)
                        put("FareSet", cardResult.info.faresetId)
                    }
                    if (useRegionalBus) addJsonObject {
                        put("Type", "FlexDSB1Regional")
                        put("Passenger", passengerType.str)
                        put("FareSet", cardResult.info.faresetId)
                        // The base ticket has no IssueDate. Each add-on reads AppTime.now
                        // separately and formats it as year-month-day.
                        put("IssueDate", AppTime.now().yearMonthDayFormat())
                        put("ValidFrom", validFrom)
                        put("ValidTo", validTo)
                        put("Journey", journey)
                    }
                    if (useMetro) addJsonObject {
                        put("Type", "FlexMetro")
                        put("Passenger", passengerType.str)
                        put("FareSet", cardResult.info.faresetId)
                        put("IssueDate", AppTime.now().yearMonthDayFormat())
                        put("ValidFrom", validFrom)
                        put("ValidTo", validTo)
                        put("Journey", journey)
                    }
                }
                if (isMobilePay) {
                    put("PayType", 3) // Mobilepay
                } else {
                    put("PayType", 5) // card
                }
            }
        }

        val requestBody = serializableOrder.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return api.postOrder(
            customerId = customerId,
            cardNo = cardNo,
            postOrderRequestBody = requestBody
        ).run {
            val errorMapper = getCommonOrderMapper()
            if (!this.isSuccessful || this.body() == null) throw this.toError(errorMapper)
            else this.body() as OrderResult
        }
    }

    /**
     * Same layout as the flex commuter order, but with an IsSubscription flag, a base "Commuter"
     * ticket and up to three add-ons. The journey object has the same keys, written in a different
     * order.
     */
    suspend fun postCommuterCardOrder(cardResult: CardResult, addRegionalBus: Boolean, addInterCity: Boolean, addMetro: Boolean, cardNo: String?, isMobilePay: Boolean, passengerType: PassengerType, isSubscription: Boolean): OrderResult {
        val serializableOrder = buildJsonObject {
            with(this) {
                put("PurchaseToken", purchaseToken)
                put("Device", deviceInfo)
                put("IsSubscription", isSubscription)
                put("RejseplanenProduct", Json.encodeToJsonElement(CardResult.serializer(), cardResult))
                putJsonArray("Tickets") {
                    // Computed once and reused as the Journey of every ticket in this order.
                    val journey = buildJsonObject {
                        put("AmountOfZones", cardResult.info.amountOfZones)

                        // Blank or null search ids are dropped, as in the flex commuter order.
                        cardResult.info.startSearchId?.ifBlank { null }?.let { put("StartSearchId", it) }
                        cardResult.info.endSearchId?.ifBlank { null }?.let { put("EndSearchId", it) }

                        put("OriginType", SearchType.mapToCommuterType(cardResult.info.searchMethodStart))
                        put("DestinationType", SearchType.mapToCommuterType(cardResult.info.searchMethodEnd))
                        cardResult.info.searchEnd?.let { put("SearchEnd", it) }
                        put("SearchStart", cardResult.info.searchStart)
                        put("SearchMethodStart", cardResult.info.searchMethodStart)
                        put("SearchMethodEnd", cardResult.info.searchMethodEnd)
                        put("IsManualZoneSelection", cardResult.isManual)
                        putJsonArray("ValidZones") {
                            cardResult.zoneIds.forEach { add(it) }
                        }
                        // Relation cards add explicit start and end zones after the ValidZones
                        // list.
                        if (cardResult.info.isRelation()) {
                            put("StartZone", cardResult.info.sourceZoneId)
                            put("EndZone", cardResult.info.destZoneId)
                        }
                    }

                    // For example, addRegionalBus = true, addInterCity = false and addMetro = true
                    // give Tickets [Commuter, DSB1Regional, Metro].
                    addJsonObject {
                        put("Type", "Commuter")
                        put("Passenger", passengerType.str)
                        // The validity strings are rebuilt for each ticket from the same
                        // cardResult fields, so all tickets in the order match.
                        put("ValidFrom", "${cardResult.validFrom}")
                        put("ValidTo", "${cardResult.validTo}")
                        put("Journey", journey)
                        put("FareSet", cardResult.info.faresetId)
                    }
                    if (addRegionalBus) addJsonObject {
                        put("Type", "DSB1Regional")
                        put("Passenger", passengerType.str)
                        put("FareSet", cardResult.info.faresetId)
                        // IssueDate is stamped only on add-ons, each time from AppTime.now.
                        put("IssueDate", AppTime.now().yearMonthDayFormat())
                        put("ValidFrom", "${cardResult.validFrom}")
                        put("ValidTo", "${cardResult.validTo}")
                        put("Journey", journey)
                    }
                    if (addInterCity) addJsonObject {
                        put("Type", "DSB1Intercity")
                        put("Passenger", passengerType.str)
                        put("FareSet", cardResult.info.faresetId)
                        put("IssueDate", AppTime.now().yearMonthDayFormat())
                        put("ValidFrom", "${cardResult.validFrom}")
                        put("ValidTo", "${cardResult.validTo}")
                        put("Journey", journey)
                    }
                    if (addMetro) addJsonObject {
                        put("Type", "Metro")
                        put("Passenger", passengerType.str)
                        put("FareSet", cardResult.info.faresetId)
                        put("IssueDate", AppTime.now().yearMonthDayFormat())
                        put("ValidFrom", "${cardResult.validFrom}")
                        put("ValidTo", "${cardResult.validTo}")
                        put("Journey", journey)
                    }
                }
                if (isMobilePay) {
                    put("PayType", 3) // Mobilepay
                } else {
                    put("PayType", 5) // card
                }
            }
        }

        val requestBody = serializableOrder.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        return api.postOrder(
            customerId = customerId,
            cardNo = cardNo,
            postOrderRequestBody = requestBody
        ).run {
            val errorMapper = getCommonOrderMapper()
            if (!this.isSuccessful || this.body() == null) throw this.toError(errorMapper)
            else this.body() as OrderResult
        }
    }

    /**
     * Assigns a new UUID directly. Without this call, every later order from this instance sends
     * the same token as the previous one.
     */
    fun resetPurchaseToken() {
        purchaseToken = UUID.randomUUID().toString()
    }

    /**
     * Calls the blocked-message use case on each invocation. If takeOnSuccessOrNull yields null,
     * an empty message is used, so a mapper is always returned.
     */
    private suspend fun getCommonOrderMapper() = with(customerBlockedMessageUseCase().takeOnSuccessOrNull() ?: "") {
        CommonOrderErrorMapper(this)
    }

    /**
     * Extends the default error list with a CustomerBlocked entry that carries the fetched
     * message. The defaults stay first and the blocked error is appended last.
     */
    private open class CommonOrderErrorMapper(blockedMessage: String) : RejseErrorMapper {
        /**
         * The default mapper is used only to read its error list when this property is
         * initialized.
         */
        private val defMapper = defaultRejseMapper()
        override val rejseErrors: List<RejseError> = defMapper.rejseErrors + listOf(
            RejseError.Authorization.CustomerBlocked(blockedMessage)
        )
    }

    companion object
}
