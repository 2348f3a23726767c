/*
 * Declares the purchasing operations: saved credit cards, refund quote and refund, travel-day
 * activation, and an order call for each ticket or card kind. Every post...Order call takes both a
 * creditCardId and a mobilePay flag for choosing the payment route, and returns an OrderResult.
 * resetPurchaseToken is the only member that does not suspend.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.JourneyInfo
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardPurchaseType
import java.time.OffsetDateTime

interface OrderRepository {

    // Credit card
    suspend fun getCreditCards(customerId: String): List<CreditCard>

    // Orders
    suspend fun postCredicard(customerId: String): String

    /**
     * The refund amount comes back as a String, while refund itself returns an Int, so the quote
     * and the refund outcome are different types.
     */
    suspend fun getRefundAmount(customerId: String, orderId: String): String

    suspend fun refund(customerId: String, orderId: String): Int

    suspend fun postActivateTravelDay(customerId: String, orderId: String): Ticket

    /**
     * Here validFrom is nullable, as it is on postSpecialTicketOrder, but postRelationTicketOrder
     * requires a non-null validFrom.
     */
    suspend fun postZoneTicketOrder(
        customerId: String, startZoneIds: List<Int>?, noZones: Int, options: List<TicketOptions>,
        validFrom: OffsetDateTime?, creditCardId: String?, mobilePay: Boolean, search: SearchTerms, methodStart: SearchType,
        methodEnd: SearchType, journeyResult: JourneyResult?, faresetId: Int
    ): OrderResult

    /**
     * Unlike the other order calls, this one takes no customerId, and creditCardId defaults to
     * null.
     */
    suspend fun postYouthCardOrder(
        rebateRequestId: String?,
        cardType: YouthCardPurchaseType,
        creditCardId: String? = null,
        mobilePay: Boolean
    ): OrderResult

    suspend fun postBicycleTicketOrder(
        customerId: String,
        mobilePay: Boolean,
        creditCardId: String?,
        amount: Int
    ): OrderResult

    suspend fun postRelationTicketOrder(
        customerId: String, journeyInfo: JourneyInfo, relationRef: String?,
        options: List<TicketOptions>, validFrom: OffsetDateTime, creditCardId: String?, mobilePay: Boolean,
        search: SearchTerms, methodStart: SearchType, methodEnd: SearchType, journeyResult: JourneyResult?,
        isTrafficUpdateEnabled: Boolean
    ): OrderResult

    suspend fun postSpecialTicketOrder(
        customerId: String, specialTicketProductId: String?,
        options: List<TicketOptions>, validFrom: OffsetDateTime?, creditCardId: String?, mobilePay: Boolean
    ): OrderResult

    /**
     * Differs from postCommuter20Order only by the extra icFirstExt flag. Both take nullable
     * search ids and origin and destination types.
     */
    suspend fun postCommuterCardOrder(
        customerId: String, info: CardResult, dsbFirstExt: Boolean, icFirstExt: Boolean, metroExt: Boolean, creditCardId: String?, mobilePay: Boolean,
        passengerType: PassengerType, search: SearchTerms, methodStart: SearchType, methodEnd: SearchType,
        startSearchId: String?, endSearchId: String?, originType: String?, destinationType: String?
    ): OrderResult

    suspend fun postCommuter20Order(
        customerId: String, info: CardResult, dsbFirstExt: Boolean, metroExt: Boolean,
        creditCardId: String?, mobilePay: Boolean, passengerType: PassengerType, search: SearchTerms,
        methodStart: SearchType, methodEnd: SearchType,
        startSearchId: String?, endSearchId: String?, originType: String?,
        destinationType: String?
    ): OrderResult

    /**
     * Plain fun, so it can be called outside a coroutine.
     */
    fun resetPurchaseToken()

    /**
     * Two integer constants, reachable through the interface name by any caller or implementer.
     */
    companion object {
        const val ReePayType = 5
        const val MobilePayType = 3
    }
}
