/*
 * Appends a TicketOptions entry, with the given ticket type plus the view's passenger type and
 * count, to a shared list.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue
import dk.lanvenor.app.features.widgets.ProductOptionView

internal class SpecialTicketConfigShardSubmitOrder1(
    private val options: ArrayList<TicketOptions>,
    private val ticketType: TicketTypeValue
) : (ProductOptionView) -> Unit {
    override fun invoke(it: ProductOptionView) {
        // Counts of zero or below add nothing, e.g. counts 2 and 0 yield one entry.
        if (it.count > 0) {
            options.add(TicketOptions(ticketType, it.passengerType, it.count))
        }
    }
}
