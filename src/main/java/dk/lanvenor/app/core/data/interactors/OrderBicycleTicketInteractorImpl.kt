/*
 * Places a bicycle ticket order by passing the Input to OrderRepository on the IO dispatcher.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.model.OrderResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderBicycleTicketInteractorImpl(
    val orderRepository: OrderRepository,
) : BaseResultInteractor<OrderBicycleTicketInteractor.Input, OrderResult>(),
    OrderBicycleTicketInteractor {

    override suspend fun execute(arg: OrderBicycleTicketInteractor.Input): OrderResult {
        // The caller suspends while the repository call runs on Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            // Only the card's id is sent, and a null card gives a null creditCardId.
            orderRepository.postBicycleTicketOrder(
                customerId = arg.customerId,
                mobilePay = arg.mobilePay,
                creditCardId = arg.creditCard?.id,
                amount = arg.amount
            )
        }
    }
}
