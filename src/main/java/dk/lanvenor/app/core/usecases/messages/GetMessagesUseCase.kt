/*
 * Turns MessagesRepository.loadMessages into a cold flow that emits one UseCaseResult each time it
 * is collected. The fetch, which also replaces the messages the repository holds and stores, runs
 * on the injected dispatcher. Failures are emitted as ErrorModel and never thrown.
 */
package dk.lanvenor.app.core.usecases.messages

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.MessagesRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.notifications.Message
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetMessagesUseCase @Inject constructor(
    private val messagesRepository: MessagesRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Emits the customer's messages from the server, newest first, or the error of the fetch.
     */
    operator fun invoke(): Flow<UseCaseResult<List<Message>>> = flow {
        try {
            // Sorting gives a new list; sent times 5, 9, 7 come out as 9, 7, 5.
            val messages = messagesRepository.loadMessages().sortedByDescending { it.getSentTime() }
            emit(UseCaseResult.Success(messages))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            // Only the log line differs from the branch below, since toError would return an
            // ErrorModel unchanged.
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            // Maps the failure by its type: a SocketTimeoutException becomes Connection.Timeout,
            // any other IOException becomes Connection.NoConnection.
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
