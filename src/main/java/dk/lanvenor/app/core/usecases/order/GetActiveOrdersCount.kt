/*
 * Counts the tickets in the active orders from the ticket-orders use case and emits that count
 * once as a success result, or emits an error result when fetching fails, with the work running on
 * the injected dispatcher through flowOn.
 */
package dk.lanvenor.app.core.usecases.order

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class GetActiveOrdersCount @Inject constructor(
        private val getMyTicketsOrdersUseCase: GetMyTicketsOrdersUseCase,
        private val coroutineDispatcher: CoroutineDispatcher
) {

    operator fun invoke(useCache:Boolean): Flow<UseCaseResult<Int>> {
        return flow {
            try {
                // The count sums tickets, not orders: two active orders holding 3 and 1 tickets
                // give 4.
                val orders = getMyTicketsOrdersUseCase
                        .getActiveAndPendingAndInactiveOrders(useCache)
                        .takeOnSuccessOrNull()
                // No orders available counts as zero active tickets
                emit(UseCaseResult.Success(orders?.active?.sumOf { it.tickets.size } ?: 0))
            } catch (errorModel: ErrorModel) {
                Timber.w("Usecase errorModel: $errorModel")
                emit(UseCaseResult.Error(errorModel))
            } catch (throwable: Throwable) {
                // Any other throwable is logged by its message only and converted with toError, so
                // collectors get an error result instead of an exception.
                Timber.w("Usecase throwable: ${throwable.message}")
                emit(UseCaseResult.Error(throwable.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
