package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.JourneyInfo
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TicketOptions
import java.time.OffsetDateTime

interface OrderRelationTicketInteractor : ResultInteractor<OrderRelationTicketInteractor.Input, OrderResult> {
    /**
     * relationRef is sent to the repository as is. creditCard defaults to null, and
     * only its id goes into the request; with no card, no card id is sent.
     */
    data class Input(
        var customerId: String,
        var journeyInfo: JourneyInfo,
        var relationRef: String?,
        var options: List<TicketOptions>,
        var validFrom: OffsetDateTime,
        var creditCard: CreditCard? = null,
        var mobilePay: Boolean,
        val search: SearchTerms,
        val methodStart: SearchType,
        val methodEnd: SearchType,
        val journeyResult: JourneyResult,
        val isTrafficUpdateEnabled: Boolean
    )
}
