/*
 * Places a commuter card order by choosing one of two repository calls based on the input's
 * subtype, then attaches the caller's credit card to the returned result. InputCommuter goes to
 * postCommuterCardOrder and is the only branch that passes icFirstExt. InputCommuterFlex goes to
 * postCommuter20Order. In both branches the repository receives only the card's id, so the full
 * card object is set on the result afterwards.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.model.OrderResult

class OrderCommuterCardInteractorImpl(
    val orderRepository: OrderRepository,
) : BaseResultInteractor<OrderCommuterCardInteractor.Input, OrderResult>(),
    OrderCommuterCardInteractor {
    override suspend fun execute(arg: OrderCommuterCardInteractor.Input): OrderResult {

        // The when has no else branch, so it compiles only while these two subtypes cover every
        // Input; any new subtype needs its own branch here.
        val order : OrderResult = when(arg) {
            is OrderCommuterCardInteractor.InputCommuter -> orderRepository.postCommuterCardOrder(
                customerId = arg.customerId,
                info = arg.info,
                dsbFirstExt = arg.dsbFirstExt,
                icFirstExt = arg.icFirstExt,
                metroExt = arg.metroExt,
                creditCardId = arg.creditCard?.id,
                mobilePay = arg.mobilePay,
                passengerType = arg.passengerType,
                search = arg.search,
                methodStart = arg.methodStart,
                methodEnd = arg.methodEnd,
                startSearchId = arg.startSearchId,
                endSearchId = arg.endSearchId,
                originType = arg.originType,
                destinationType = arg.destinationType,
                )

            is OrderCommuterCardInteractor.InputCommuterFlex -> orderRepository.postCommuter20Order(
                customerId = arg.customerId,
                info = arg.info,
                dsbFirstExt = arg.dsbFirstExt,
                metroExt = arg.metroExt,
                creditCardId = arg.creditCard?.id,
                mobilePay = arg.mobilePay,
                passengerType = arg.passengerType,
                search = arg.search,
                methodStart = arg.methodStart,
                methodEnd = arg.methodEnd,
                startSearchId = arg.startSearchId,
                endSearchId = arg.endSearchId,
                originType = arg.originType,
                destinationType = arg.destinationType,
            )
        }
        // With no card, the result keeps whatever card value the repository gave it.
        arg.creditCard?.let {
            order.card = it
        }
        return order
    }
}
