/*
 * Refunds an order through the repository, then reloads that order and sends a refund tracking
 * event before emitting Success that carries the order id. All steps share one try, so a failed
 * refund emits Error and skips both the reload and the tracking.
 */
package dk.lanvenor.app.core.usecases.order.manage

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.ManageOrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.usecases.order.GetSingleOrderUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class RefundOrderUseCase @Inject constructor(
    private val manageOrderRepository: ManageOrderRepository,
    private val getSingleOrderUseCase: GetSingleOrderUseCase,
    private val trackingManager: TrackingManager,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke(orderId: String?) = flow {

        try {
            manageOrderRepository.refund(requireNotNull(orderId))
            // When takeOnSuccessOrNull gives null, no tracking event is sent but Success is still
            // emitted. An exception thrown here reaches the catches after the refund has already
            // gone through.
            getSingleOrderUseCase(orderId, false).takeOnSuccessOrNull<Order>()?.also { order ->
                trackingManager.trackRefund(order, "history")
            }
            // The smart cast from requireNotNull means Success holds the caller's non-null id.
            emit(UseCaseResult.Success(orderId))

        } catch (throwable: ErrorModel) {
            Timber.w("Usecase errorModel: $throwable")
            emit(UseCaseResult.Error(throwable))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
