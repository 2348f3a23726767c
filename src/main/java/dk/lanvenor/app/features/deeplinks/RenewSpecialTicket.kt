/*
 * Renews a special ticket by passing its id to handleSpecialTicketData, throwing
 * IllegalStateException when the ticket has no special ticket id.
 */
package dk.lanvenor.app.features.deeplinks

import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketConfig

private suspend fun DeeplinkViewModel.renewSpecialTicket(ticket: Ticket, ticketConfig: TicketConfig) {
    val id = ticket.specialTicket?.id ?: error("No ticket id")
    handleSpecialTicketData(id, ticketConfig)
}
