/*
 * Asks the OrderRepository to post a credit card for a customer and returns the String it gives
 * back.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostNewCreditcardInteractorImpl(val orderRepository: OrderRepository): PostNewCreditcardInteractor, BaseResultInteractor<PostNewCreditcardInteractor.Input, String>() {

    /**
     * withContext moves the repository call onto the IO dispatcher. Exceptions are not caught
     * here, so they reach the caller.
     */
    override suspend fun execute(arg: PostNewCreditcardInteractor.Input): String = withContext(Dispatchers.IO) {
        orderRepository.postCredicard(arg.customerId)
    }
}
