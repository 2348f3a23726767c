/*
 * Hands a zone ticket order to the order repository field by field, passing the credit card only
 * as its id, and returns the repository's OrderResult.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.model.OrderResult

class OrderZoneTicketInteractorImpl(
    val orderRepository: OrderRepository
) : BaseResultInteractor<OrderZoneTicketInteractor.Input, OrderResult>(), OrderZoneTicketInteractor {
    override suspend fun execute(arg: OrderZoneTicketInteractor.Input): OrderResult {
        val res = orderRepository.postZoneTicketOrder(
            arg.customerId,
            arg.startZoneIds,
            arg.noZones,
            arg.options,
            arg.validFrom,
            arg.creditCard?.id,
            arg.mobilePay,
            arg.search,
            arg.methodStart,
            arg.methodEnd,
            arg.journeyResult,
            arg.faresetId
        )
        // The repository saw only the id, so the full card object is set on the result here.
        // Without a card, res.card is left untouched.
        arg.creditCard?.let {
            res.card = it
        }
        return res
    }
}
