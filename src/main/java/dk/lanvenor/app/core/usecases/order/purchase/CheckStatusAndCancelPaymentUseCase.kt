/*
 * Checks an order's payment in the background: it asks the repository for the transaction state,
 * cancels the payment unless the state is PAID, and otherwise fetches the order again through
 * GetSingleOrderUseCase. It is launched in GlobalScope, so it is not cancelled with the caller's
 * scope, and the returned Job is the only handle on it.
 */
package dk.lanvenor.app.core.usecases.order.purchase

import dk.lanvenor.app.arch.extensions.takeOnSuccessOrThrow
import dk.lanvenor.app.core.data.repositories.TicketRepository
import dk.lanvenor.app.core.domain.model.OrderStatus
import dk.lanvenor.app.core.usecases.order.GetSingleOrderUseCase
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class CheckStatusAndCancelPaymentUseCase @Inject constructor(
    val ticketRepository: TicketRepository,
    val getSingleOrderUseCase: GetSingleOrderUseCase
) {
    operator fun invoke(orderId: String?) = GlobalScope.launch {
        // A null orderId makes requireNotNull throw. That error is caught here like any repository
        // failure and is only logged at debug level.
        runCatching {
            val id = requireNotNull(orderId)
            val orderInfo = ticketRepository.checkOrderTransaction(id)
            if (orderInfo.orderStatus != OrderStatus.State.PAID) {
                ticketRepository.cancelPayment(id)
                Timber.d("Order ${id} cancelled")
            } else {
                getSingleOrderUseCase.invoke(id, false).takeOnSuccessOrThrow()
                Timber.d("Order ${id} already paid and fetched")
            }
        }.onFailure {
            Timber.d("CheckStatusAndCancelPaymentUseCase error: ${it.message}")
        }
    }
}
