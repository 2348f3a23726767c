/*
 * Fetches a single order by passing the input's id and collapsed flag straight to the ticket
 * repository.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.TicketRepository
import dk.lanvenor.app.core.domain.model.Order

class GetSingleOrderInteractorImpl(private val ticketRepository: TicketRepository) :
    BaseResultInteractor<GetSingleOrderInteractor.Input, Order>(), GetSingleOrderInteractor {

    override suspend fun execute(arg: GetSingleOrderInteractor.Input): Order {
        return ticketRepository.getSingleOrder(arg.orderId, arg.collapsed)
    }
}
