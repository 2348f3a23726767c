package dk.lanvenor.app.core.usecases.buyagain

import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import javax.inject.Inject

/**
 * Filters the given orders for buy-again: an order whose first ticket has a special ticket is kept
 * only if that special ticket is among the given special tickets.
 */
class FilterSpecialTicketsForBuyAgainUseCase @Inject constructor() {

    operator fun invoke(
        inValidOrders: List<Order>,
        specialTickets: List<SpecialTicketProduct>
    ): List<Order> {
        val items = arrayListOf<Order>()
        inValidOrders.forEach orders@{ order ->
            val ticket = order.tickets.firstOrNull()
            val specialTicket: SpecialTicketProduct? = ticket?.specialTicket
            if (specialTicket != null) {
                if (specialTickets.isEmpty()) return@orders

                // Matching is by id alone.
                if (!specialTickets.any { it.id == specialTicket.id }) return@orders
            }
            items += order
        }
        return items
    }
}
