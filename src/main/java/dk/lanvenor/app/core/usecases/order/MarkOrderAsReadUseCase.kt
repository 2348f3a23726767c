/*
 * Asks the repository to mark one order as read, then emits Success carrying Unit. Any failure is
 * logged and emitted as Error, all on the injected dispatcher.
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

class MarkOrderAsReadUseCase @Inject constructor(
    private val myOrderRepository: MyOrdersRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    operator fun invoke(
        orderId: String?,
    ) = flow {
        // For example, invoke(null) fails in checkNotNull before markAs runs, so the flow emits
        // one Error and no Success.
        try {
            // 6 is the action code for marking an order as read
            myOrderRepository.markAs(checkNotNull(orderId), 6)
            emit(UseCaseResult.Success(Unit))

        } catch (exception: ErrorModel) {
            Timber.w("Usecase errorModel: $exception")
            emit(UseCaseResult.Error(exception))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
