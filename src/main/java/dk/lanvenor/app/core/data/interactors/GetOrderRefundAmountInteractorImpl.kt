/*
 * Fetches the refund amount for one customer's order from the order repository and returns it as
 * an Int.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository

class GetOrderRefundAmountInteractorImpl(
    private val orderRepository: OrderRepository
) : BaseResultInteractor<GetOrderRefundAmountInteractor.Input, Int>(),
    GetOrderRefundAmountInteractor {

    override suspend fun execute(arg: GetOrderRefundAmountInteractor.Input): Int {
        val refundItemResult = orderRepository
            .getRefundAmount(arg.customerId, arg.orderId)

        // The value is converted with toInt(), and repository exceptions are not caught here.
        return refundItemResult.toInt()
    }
}
