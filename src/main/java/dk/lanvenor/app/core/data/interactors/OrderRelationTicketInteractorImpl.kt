package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.model.OrderResult

class OrderRelationTicketInteractorImpl(
    val orderRepository: OrderRepository,
) : BaseResultInteractor<OrderRelationTicketInteractor.Input, OrderResult>(), OrderRelationTicketInteractor {
    override suspend fun execute(arg: OrderRelationTicketInteractor.Input): OrderResult {
        // Only creditCard's id is sent, and relationRef goes out under the name marketingMessage.
        val orderResult = orderRepository.postRelationTicketOrder(
            customerId = arg.customerId,
            journey = arg.journeyInfo,
            marketingMessage = arg.relationRef,
            options = arg.options,
            validFrom = arg.validFrom,
            cardId = arg.creditCard?.id,
            mobilePay = arg.mobilePay,
            search = arg.search,
            methodStart = arg.methodStart,
            methodEnd = arg.methodEnd,
            journey_result = arg.journeyResult,
            isTrafficUpdateEnabled = arg.isTrafficUpdateEnabled
        )

        // Put the full chosen card on the result, since the request carried only its id. Without a
        // card, the result keeps whatever card the repository set.
        arg.creditCard?.let {
            orderResult.card = it
        }

        return orderResult
    }
}
