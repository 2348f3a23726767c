/*
 * Activates a travel day for an order, then reloads that order and emits its first ticket as a
 * single result on a flow that runs on the injected dispatcher. Failures are emitted as Error
 * results instead of being thrown: an ErrorModel passes through as is, and any other Throwable is
 * converted with toError.
 */
package dk.lanvenor.app.core.usecases.order.manage

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.ManageOrderRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MyOrdersRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Ticket

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

/**
 * ActivateTravelDayUseCase:
 *
 * Context:
 *  Ability to activate a travel day
 *
 * States and responsibilities:
 * - Success -> UseCaseResult.Success(ticketModel)
 * - Error -> UseCaseResult.Error(ErrorModel)
 * - Exception -> UseCaseResult.Error(mapped Throwable)
 */
internal class ActivateTravelDayUseCase @Inject constructor(
    private val manageOrderRepository: ManageOrderRepository,
    private val myOrdersRepository: MyOrdersRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * A null orderId is not rejected by the signature; requireNotNull throws inside the try, so
     * the caller gets a mapped Error result.
     */
    operator fun invoke(orderId: String?): Flow<UseCaseResult<Ticket>> =
        flow {
            try {
                val order = manageOrderRepository.postActivateTravelDay(requireNotNull(orderId))
                order.let {
                    // Reload the order to get the ticket after activation
                    myOrdersRepository.getSingleOrder(orderId, false).also { order ->
                        order.tickets.firstOrNull()?.let {
                            // Only the first ticket is emitted; an empty list reaches error("No
                            // tickets"), whose IllegalStateException is handled by the Throwable
                            // branch.
                            emit(UseCaseResult.Success(it))
                        } ?: error("No tickets")
                    }
                }
            } catch (result: ErrorModel) {
                Timber.w("Usecase errorModel: $result")
                // This branch comes before the Throwable one so that an ErrorModel keeps its own
                // details and is not remapped by toError.
                emit(UseCaseResult.Error(result))
            } catch (throwable: Throwable) {
                Timber.w("Usecase throwable: ${throwable.message}")
                emit(UseCaseResult.Error(throwable.toError()))
            }
        }.flowOn(coroutineDispatcher)
}
