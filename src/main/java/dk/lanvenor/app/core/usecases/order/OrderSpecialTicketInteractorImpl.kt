/*
 * Places a special-ticket order via OrderRepository, sending only the card's id, then sets the
 * input card on the returned result.
 */
package dk.lanvenor.app.core.usecases.order

import dk.lanvenor.app.core.data.interactors.BaseResultInteractor
import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult

class OrderSpecialTicketInteractorImpl(val orderRepository: OrderRepository) :
    BaseResultInteractor<OrderSpecialTicketInteractor.Input, OrderResult>(),
    OrderSpecialTicketInteractor {

    override suspend fun execute(arg: OrderSpecialTicketInteractor.Input): OrderResult {
        val orderResult = orderRepository.postSpecialTicketOrder(
            arg.customerId,
            arg.specialTicketProductId,
            arg.options,
            arg.validFrom,
            arg.creditCard?.id,
            arg.mobilePay
        )
        // A local copy is needed to smart-cast the mutable var property.
        val creditCard: CreditCard? = arg.creditCard
        // When no card was given, the result's card is left as the repository returned it.
        if (creditCard != null) {
            orderResult.card = creditCard
        }
        return orderResult
    }
}
