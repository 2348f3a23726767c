/*
 * Turns an order's youth card rebate requests into stub tickets, so the order can be handled as an
 * ordinary ticket order. The companion function turns a ticket back into a rebate. invoke replaces
 * only the status and tickets and builds one ticket per request. Each ticket uses the request id
 * as its id, orderId and rebateRequestId, and carries the valid zones in its journey.
 * convertReadyToPurchaseTicketToRebate reads these same fields back.
 */
package dk.lanvenor.app.core.usecases.youthcard

import dk.lanvenor.app.arch.extensions.toDate
import dk.lanvenor.app.arch.extensions.toOffsetDateTime
import dk.lanvenor.app.core.domain.model.Journey
import dk.lanvenor.app.core.domain.model.JourneyTravelRepresentation
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.OrderStatus
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardRebate

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import javax.inject.Inject

class ConvertRebateRequestOrder @Inject constructor() {
    private val INTERN_SHIP_TYPE = "InternshipCard"
    private val YOUTH_CARD_TYPE = "YouthCard"
    /**
     * The same fixed date, 1 January 2023, is the issueDate of every generated ticket.
     */
    private val minDate = GregorianCalendar(2023, Calendar.JANUARY, 1).time

    /**
     * copy keeps every other field of the incoming order.
     */
    operator fun invoke(rebateOrder: Order): Order {
        return rebateOrder.copy(
            orderStatus = generateOrderStatus(), tickets = generateTickets(rebateOrder.rebateRequests)
        )
    }

    /**
     * Every converted order gets the STUB state with three zero values.
     */
    private fun generateOrderStatus() = OrderStatus(OrderStatus.State.STUB, 0, 0, 0)

    private fun generateTicket(rebate: YouthCardRebate): Ticket {
        // A non-zero beneficiaryPrice marks a youth card. For example, price 0 gives
        // "InternshipCard" and price 350 gives "YouthCard".
        val isYouthCard = rebate.beneficiaryPrice != 0
        val ticketType = if (isYouthCard) YOUTH_CARD_TYPE else INTERN_SHIP_TYPE
        // The rebate's start and end become validFrom and validTo, which
        // convertReadyToPurchaseTicketToRebate reads back.
        return Ticket(
            base64Aztec = null,
            barcode = null,
            fareset = null,
            id = rebate.rebateRequestId.toString(),
            issueDate = minDate,
            itemNumber = 0,
            journey = Journey(
                JourneyTravelRepresentation.OnlyBorders,
                null,
                null,
                0,
                null,
                null,
                null,
                null,
                null,
                null,
                emptyList(),
                0,
                0,
                null,
                rebate.validZones.toMutableList(),
                rebate.validZones.size
            ),
            orderId = rebate.rebateRequestId.toString(),
            passenger = PassengerType.ADULT.str,
            price = rebate.beneficiaryPrice,
            rebateRequestId = rebate.rebateRequestId.toString(),
            showUntil = null,
            stamkort = null,
            status = Ticket.Companion.Status.Stub,
            ticketHistory = emptyList(),
            ticketNumber = "",
            trafficUpdates = null,
            travelDayDate = null,
            type = ticketType,
            valid = true,
            validFrom = rebate.startDate.toDate(),
            validTo = rebate.endDate.toDate(),
        )
    }

    /**
     * A null or empty rebateRequests list gives an order with no tickets.
     */
    private fun generateTickets(list: List<YouthCardRebate>?): List<Ticket> =
        list?.map { generateTicket(it) } ?: emptyList()

    companion object {
        // Returns null when the ticket has no journey, no validZones or no rebateRequestId. Ids
        // written by generateTicket are numbers turned into strings, so they parse back with
        // toLong. A non-numeric id would throw instead.
        fun convertReadyToPurchaseTicketToRebate(ticket: Ticket): YouthCardRebate? {
            return YouthCardRebate(
                startDateOffset = ticket.validFrom.toOffsetDateTime(),
                endDateOffset = ticket.validTo.toOffsetDateTime(),
                beneficiaryPrice = ticket.price,
                validZones = ticket.journey?.validZones ?: return null,
                rebateRequestId = ticket.rebateRequestId?.toLong() ?: return null,
            )
        }
    }
}
