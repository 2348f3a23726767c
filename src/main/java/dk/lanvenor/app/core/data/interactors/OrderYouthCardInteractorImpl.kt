/*
 * Sends a youth card order to the order repository, which receives only the card's id. The full
 * CreditCard object is then attached to the OrderResult it returns.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.model.OrderResult

class OrderYouthCardInteractorImpl(
    val orderRepository: OrderRepository
) : BaseResultInteractor<OrderYouthCardInteractor.Input, OrderResult>(), OrderYouthCardInteractor {
    override suspend fun execute(arg: OrderYouthCardInteractor.Input): OrderResult {
        val res = orderRepository.postYouthCardOrder(arg.rebateRequestId, arg.cardType, arg.creditCard?.id, arg.mobilePay)
        // With no card given, res.card keeps whatever the repository set.
        arg.creditCard?.let {
            res.card = it
        }
        return res
    }
}
