/*
 * Counts unread messages on a fresh server fetch and emits the count, or the error, once per
 * collection on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.messages

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.MessagesRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetUnreadMessagesUseCase @Inject constructor(
    private val messagesRepository: MessagesRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Emits how many of the customer's messages are unread, counted on fresh server data.
     */
    fun getUnreadMessages(): Flow<UseCaseResult<Int>> = flow {
        try {
            // The count comes from the fetched list, not from the held messages that
            // getUnreadCount reads; for three messages with one read, it emits 2.
            val unread = messagesRepository.loadMessages().count { !it.isRead }
            emit(UseCaseResult.Success(unread))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            // A failure that is none of the kinds toError lists becomes ErrorModel.Unknown.
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
