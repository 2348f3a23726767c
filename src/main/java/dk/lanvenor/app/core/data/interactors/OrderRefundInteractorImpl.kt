/*
 * Refunds an order by passing the customer id and order id straight to the repository and
 * returning its Int result unchanged.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository

class OrderRefundInteractorImpl(
    private val orderRepository: OrderRepository,
) : BaseResultInteractor<OrderRefundInteractor.Input, Int>(), OrderRefundInteractor {
    override suspend fun execute(arg: OrderRefundInteractor.Input): Int =
        orderRepository.refund(arg.customerId, arg.orderId)
}
