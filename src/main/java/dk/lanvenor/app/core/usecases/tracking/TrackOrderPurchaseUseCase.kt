/*
 * Wraps purchase tracking for an order in a flow that emits one UseCaseResult: Success carrying
 * Unit once the tracking manager returns, or Error if it throws. The flowOn call moves the
 * tracking work onto the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.tracking

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Order
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class TrackOrderPurchaseUseCase @Inject constructor(
  val trackingManager: TrackingManager,
  private val coroutineDispatcher: CoroutineDispatcher,
) {

  operator fun invoke(order: Order): Flow<UseCaseResult<Unit>> {
    // The flow is cold, so trackPurchase runs only when collected, and again for each new
    // collector.
    return flow {
        try {
          trackingManager.trackPurchase(order)
          val result = Unit
          emit(UseCaseResult.Success(result))
        } catch (model: ErrorModel) {
          Timber.w("Usecase errorModel: $model")
          emit(UseCaseResult.Error(model))
        } catch (throwable: Throwable) {
          Timber.w("Usecase throwable: ${throwable.message}")
          // Throwables that are not ErrorModel are mapped with toError before being emitted as
          // Error.
          emit(UseCaseResult.Error(throwable.toError()))
        }
      }
      .flowOn(coroutineDispatcher)
  }
}
