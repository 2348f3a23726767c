package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class GetCreditCardsInteractorImpl(
    val orderRepository: OrderRepository
) : BaseResultInteractor<String, List<CreditCard>>(), GetCreditCardsInteractor {

    override suspend fun execute(arg: String): List<CreditCard> {
        return withContext(Dispatchers.IO) {
            // Any Throwable from the repository is caught here: a new exception is logged and
            // callers get an empty list, never an error.
            try {
                orderRepository.getCreditCards(arg)
            } catch (e: Throwable) {
                Timber.e(IllegalStateException("Caught throwable in interactor"))
                emptyList()
            }
        }
    }
}
