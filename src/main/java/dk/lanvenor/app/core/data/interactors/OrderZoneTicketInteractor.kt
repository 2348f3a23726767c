/*
 * Defines the input for ordering a zone ticket: the customer, starting zone ids, zone count,
 * ticket options and validity start. It also holds the payment choice, the search terms, start and
 * end search types, an optional journey result and a fareset id.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TicketOptions
import java.time.OffsetDateTime

interface OrderZoneTicketInteractor : ResultInteractor<OrderZoneTicketInteractor.Input, OrderResult> {
    /**
     * Only creditCard has a default. The first seven fields are var, so they can be reassigned
     * after construction.
     */
    data class Input(
        var customerId: String,
        var startZoneIds: List<Int>,
        var noZones: Int,
        var options: List<TicketOptions>,
        var validFrom: OffsetDateTime,
        var creditCard: CreditCard? = null,
        var mobilePay: Boolean,
        val search: SearchTerms,
        val methodStart: SearchType,
        val methodEnd: SearchType,
        val journeyResult: JourneyResult?,
        val faresetId: Int
    )
}
