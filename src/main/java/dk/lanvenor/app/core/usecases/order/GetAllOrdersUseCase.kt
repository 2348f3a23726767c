/*
 * Sets the repository's force-refresh flag, loads all orders, optionally excluding old ones, and
 * emits them as one success result or an error result, running on the injected dispatcher.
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

class GetAllOrdersUseCase @Inject constructor(
        private val myOrderRepository: MyOrdersRepository,
        private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke(
            shallForceRefresh: Boolean = false,
            excludeOld:Boolean = false
    ) = flow {
            try {
                // The flag is set before getAllOrders on every collection, so a default call
                // passes false to the repository before loading.
                myOrderRepository.setForceNextRefresh(shallForceRefresh)
                emit(UseCaseResult.Success(myOrderRepository.getAllOrders(excludeOld)))
            } catch (errorModel: ErrorModel) {
                // ErrorModel is caught first and emitted unchanged, while other throwables are
                // converted by toError below.
                Timber.w("Usecase errorModel: $errorModel")
                emit(UseCaseResult.Error(errorModel))
            } catch (throwable: Throwable) {
                Timber.w("Usecase throwable: ${throwable.message}")
                emit(UseCaseResult.Error(throwable.toError()))
            }
        }.flowOn(coroutineDispatcher)
}
