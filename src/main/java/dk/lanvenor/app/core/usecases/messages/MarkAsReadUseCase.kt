/*
 * Marks one message read, first on the server and in the repository, then on the caller's
 * instance, and then tracks that it was opened. The result, or the mapped error, is emitted once
 * per collection on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.messages

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.managers.TrackingManager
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

class MarkAsReadUseCase @Inject constructor(
    private val messagesRepository: MessagesRepository,
    private val trackingManager: TrackingManager,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Marks an unread message read and tracks that it was opened; a read message is left as it is.
     */
    operator fun invoke(message: Message): Flow<UseCaseResult<Unit>> = flow {
        try {
            // For a message already read, there is no server call and no tracking, yet Success is
            // still emitted.
            if (!message.isRead) {
                // If this throws, the message's isRead stays false, tracking is skipped and the
                // error is emitted.
                messagesRepository.markAsRead(message.id)
                // The repository only flags its own copies found by id, so the caller's object is
                // updated here.
                message.isRead = true
                // Tracking runs only after both the server mark and the local mark have succeeded.
                trackingManager.trackMessage(message.header)
            }
            emit(UseCaseResult.Success(Unit))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
