/*
 * Emits the cached order whose id matches, or a Success holding null when no cached order matches.
 * Errors are emitted as UseCaseResult.Error, and the work runs on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.order

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.MyOrdersRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetOrderByIdFromCache @Inject constructor(
    internal val orderRepository: MyOrdersRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    operator fun invoke(orderId: String?) = flow {
        try {
            // A null id makes requireNotNull throw IllegalArgumentException. The Throwable branch
            // turns it into an Error through toError.
            val requireNotNull = requireNotNull(orderId)
            val cache = orderRepository.getCachedOrders()
            // If several cached orders share the id, the first one is used.
            emit(UseCaseResult.Success(cache.firstOrNull { it.id == requireNotNull }))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (any: Throwable) {
            Timber.w("Usecase throwable: ${any.message}")
            emit(UseCaseResult.Error(any.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
