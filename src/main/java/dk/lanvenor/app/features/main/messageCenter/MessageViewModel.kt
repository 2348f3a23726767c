package dk.lanvenor.app.features.main.messageCenter

import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.notifications.Message
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.messages.GetMessagesUseCase
import dk.lanvenor.app.core.usecases.messages.MarkAsReadUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn

/**
 * The customer's messages and how many of them are unread.
 */
class MessageViewModel @Inject constructor(
    private val getMessagesUseCase: GetMessagesUseCase,
    private val markAsReadUseCase: MarkAsReadUseCase
) : BaseViewModel() {

    private val _messageResults = MutableStateFlow<List<Message>>(emptyList())
    private val _unreadCount = MutableStateFlow(0)
    val messageResults: StateFlow<List<Message>> = _messageResults
    val unreadCount: StateFlow<Int> = _unreadCount

    /**
     * A failed load shows its error, or with [shouldResetOnError] empties the list and the count
     * instead.
     */
    fun getMessages(shouldResetOnError: Boolean = false) {
        getMessagesUseCase()
            .onSuccess { update(it) }
            .onError {
                if (shouldResetOnError) update(emptyList()) else emitStdError(it.mapToStdError())
            }
            .launchIn(viewModelScope)
    }

    fun markAsRead(message: Message) {
        markAsReadUseCase(message)
            .onSuccess { update(_messageResults.value) }
            .onError { emitStdError(it.mapToStdError()) }
            .launchIn(viewModelScope)
    }

    private fun update(messages: List<Message>) {
        // Message equals compares ids alone: a list object of its own lets a changed read state
        // through the state flow, which drops a value equal to the one it holds.
        _messageResults.value = object : List<Message> by messages {}
        _unreadCount.value = messages.count { !it.isRead }
    }
}
