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

import java.util.Date

class ConvertRebateRequestOrder {
    private val INTERN_SHIP_TYPE = "InternshipCard"
    private val YOUTH_CARD_TYPE = "YouthCard"
    private val minDate = Date(2023, 1, 1)

    /**
     * Only status and tickets are replaced: status becomes a stub and tickets are rebuilt from the
     * rebate requests. All other order fields are kept.
     */
    fun invoke(rebateOrder: Order): Order {
        return rebateOrder.copy(
            status = generateOrderStatus(), tickets = generateTickets(rebateOrder.rebateRequests)
        )
    }

    private fun generateOrderStatus() = OrderStatus(OrderStatus.State.STUB, 0, 0, 0)

    private fun generateTicket(rebate: YouthCardRebate): Ticket {
        // A beneficiary price of exactly zero makes this an internship card. Any other price,
        // including a negative one, makes it a youth card.
        val isYouthCard = rebate.beneficiaryPrice != 0
        val ticketType = if (isYouthCard) YOUTH_CARD_TYPE else INTERN_SHIP_TYPE
        return Ticket(
            deviceId = null,
            deviceSDKVersion = null,
            bookingReference = null,
            orderStatusState = null,
            canGenerate = null,
            ticketId = rebate.rebateRequestId.toString(),
            validFrom = minDate,
            amountOfZones = 1394,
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
            departureStation = "",
            passengerType = PassengerType.ADULT.str,
            price = rebate.beneficiaryPrice,
            orderId = rebate.rebateRequestId.toString(),
            activationDate = null,
            expirationDate = null,
            validTo = rebate.endDate.toDate(),
            purchaseDate = null,
            refundDate = null,
            status = Ticket.Companion.Status.Stub,
            zones = emptyList(),
            productName = "",
            qrCode = null,
            orderNumber = null,
            ticketType = ticketType,
            approvedToTravel = true,
            startDate = rebate.startDate.toDate(),
            endDate = rebate.endDate.toDate(),
        )
    }

    /**
     * A null rebate list gives an empty ticket list instead of failing.
     */
    private fun generateTickets(list: List<YouthCardRebate>?): List<Ticket> =
        list?.map { generateTicket(it) } ?: emptyList()

    companion object {
        // Returns null when the ticket has no journey or no rebateRequestId. The `return null`
        // inside the argument list leaves before any rebate is built.
        fun convertReadyToPurchaseTicketToRebate(ticket: Ticket): YouthCardRebate? {
            return YouthCardRebate(
                startDate = ticket.validFrom.toOffsetDateTime(),
                endDate = ticket.validTo.toOffsetDateTime(),
                beneficiaryPrice = ticket.price,
                validZones = ticket.journey?.validZones ?: return null,
                rebateRequestId = ticket.rebateRequestId?.toLong() ?: return null,
            )
        }
    }
}
