/*
 * Exposes MakeOrderRepository's purchase-token reset as a plain synchronous call, with no flow or
 * dispatcher.
 */
package dk.lanvenor.app.core.usecases.order.purchase

import dk.lanvenor.app.core.data.repositories.tweaked.MakeOrderRepository
import javax.inject.Inject

class ResetPurchaseTokenUseCase @Inject constructor(private val makeOrderRepository: MakeOrderRepository) {

    fun reset() {
        makeOrderRepository.resetPurchaseToken()
    }
}
