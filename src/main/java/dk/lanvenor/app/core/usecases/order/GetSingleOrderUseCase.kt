/*
 * Loads one order by id and emits it once as Success, or logs the failure and emits it as Error,
 * all on the injected dispatcher. The caller's useCached is passed straight to the repository.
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

class GetSingleOrderUseCase @Inject constructor(
    private val myOrderRepository: MyOrdersRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke(orderId: String?, useCached: Boolean) = flow {
        try {
            val order =
                myOrderRepository.getSingleOrder(
                    checkNotNull(orderId),
                    useCached
                )
            emit(UseCaseResult.Success(order))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
