/*
 * Activates a travel day by passing the customer and order ids straight to the order repository
 * and returning the Ticket it gives back.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.model.Ticket

class ActivateTraveldayInteractorImpl(val orderRepository: OrderRepository)
    : BaseResultInteractor<ActivateTraveldayInteractor.Input, Ticket>(), ActivateTraveldayInteractor {
    override suspend fun execute(arg: ActivateTraveldayInteractor.Input): Ticket
            = orderRepository.postActivateTravelDay(arg.customerId, arg.orderId)
}
