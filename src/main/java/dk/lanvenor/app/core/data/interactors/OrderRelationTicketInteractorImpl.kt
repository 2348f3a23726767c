/*
 * Places a relation ticket order by passing every input field to the repository, then copies the
 * full credit card object onto the returned result.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.model.OrderResult

class OrderRelationTicketInteractorImpl(
    val orderRepository: OrderRepository,
) : BaseResultInteractor<OrderRelationTicketInteractor.Input, OrderResult>(), OrderRelationTicketInteractor {
    override suspend fun execute(arg: OrderRelationTicketInteractor.Input): OrderResult {
        // Only creditCard's id is sent.
        val orderResult = orderRepository.postRelationTicketOrder(
            customerId = arg.customerId,
            journeyInfo = arg.journeyInfo,
            relationRef = arg.relationRef,
            options = arg.options,
            validFrom = arg.validFrom,
            creditCardId = arg.creditCard?.id,
            mobilePay = arg.mobilePay,
            search = arg.search,
            methodStart = arg.methodStart,
            methodEnd = arg.methodEnd,
            journeyResult = arg.journeyResult,
            isTrafficUpdateEnabled = arg.isTrafficUpdateEnabled
        )

        // Setting the card here gives the result the whole card object. With no card, the result's
        // card stays as the repository set it.
        arg.creditCard?.let {
            orderResult.card = it
        }

        return orderResult
    }
}
