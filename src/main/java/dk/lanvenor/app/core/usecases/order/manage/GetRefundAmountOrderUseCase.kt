/*
 * Fetches the refund amount for an order from the repository and wraps it in a cold flow that
 * emits one UseCaseResult, either Success with the repository value or Error. The try and catch
 * run on the injected dispatcher when the flow is collected.
 */
package dk.lanvenor.app.core.usecases.order.manage

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.ManageOrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetRefundAmountOrderUseCase @Inject constructor(
    private val manageOrderRepository: ManageOrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke(orderId: String?) = flow {

        try {
            // A null orderId makes requireNotNull throw IllegalArgumentException before the
            // repository is called, and the Throwable branch below turns that into an Error
            // through toError.
            emit(
                UseCaseResult.Success(
                    manageOrderRepository.getRefundAmount(requireNotNull(orderId))
                )
            )
        } catch (throwable: ErrorModel) {
            // ErrorModel is caught first so that a domain error passes through unchanged instead
            // of being mapped again by toError.
            Timber.w("Usecase errorModel: $throwable")
            emit(UseCaseResult.Error(throwable))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
