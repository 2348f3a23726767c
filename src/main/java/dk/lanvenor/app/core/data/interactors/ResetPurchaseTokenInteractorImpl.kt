/*
 * Delegates straight to the OrderRepository's purchase token reset. Exceptions are not caught here
 * and reach the caller.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository

class ResetPurchaseTokenInteractorImpl(val orderRepository: OrderRepository) : ResetPurchaseTokenInteractor,
    BaseInteractor<Unit>(){

    override suspend fun execute(arg: Unit) {
        orderRepository.resetPurchaseToken()
    }

}
