package dk.lanvenor.app.core.usecases.order.purchase

import dk.lanvenor.app.core.data.repositories.tweaked.MakeOrderRepository

/**
 * Delegates to the repository and keeps no state of its own.
 */
class ResetPurchaseTokenUseCase(private val makeOrderRepository: MakeOrderRepository) {

    fun reset() {
        makeOrderRepository.resetPurchaseToken()
    }
}
