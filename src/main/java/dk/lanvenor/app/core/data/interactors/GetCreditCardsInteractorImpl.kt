package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.data.repositories.OrderRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class GetCreditCardsInteractorImpl(
    val orderRepository: OrderRepository
) : BaseResultInteractor<String, List<CreditCard>>(), GetCreditCardsInteractor {

    override suspend fun execute(arg: String): List<CreditCard> {
        return withContext(Dispatchers.IO) {
            // Cancellation is rethrown; any other Throwable from the repository is caught here:
            // it is logged and callers get an empty list.
            try {
                orderRepository.getCreditCards(arg)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(IllegalStateException("Caught throwable in interactor", e))
                emptyList()
            }
        }
    }
}
