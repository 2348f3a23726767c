/*
 * Sends the traffic-updates setting for one order through TicketRepository and emits the
 * repository's Boolean reply as a cold flow on the injected dispatcher. Errors are emitted as
 * UseCaseResult.Error rather than thrown: ErrorModel is passed on as it is, and other throwables
 * are mapped with toError.
 */
package dk.lanvenor.app.core.usecases.ticket

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.TicketRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class UpdateTrafficUpdatesUseCase @Inject constructor(
    private val ticketRepository: TicketRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    fun setTrafficUpdates(enabled: Boolean, orderId: String): Flow<UseCaseResult<Boolean>> {
        return flow<UseCaseResult<Boolean>> {
            try {
                // The request runs only when the flow is collected, and each new collection sends
                // it again.
                val response = ticketRepository.updateTrafficUpdates(enabled, orderId)
                emit(UseCaseResult.Success(response))
            } catch (error: ErrorModel) {
                Timber.w("Usecase errorModel: $error")
                emit(UseCaseResult.Error(error))
            } catch (t: Throwable) {
                Timber.w("Usecase throwable: ${t.message}")
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
