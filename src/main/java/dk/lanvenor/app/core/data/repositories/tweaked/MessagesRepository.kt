package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.mapSuccessNoBody
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.storage.MessagesStorage
import dk.lanvenor.app.core.domain.model.notifications.Message
import dk.lanvenor.app.core.domain.model.notifications.Messages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The customer's in-app messages: fetched from the server, kept in memory and in MessagesStorage,
 * so the last known messages and their read state are there after a restart.
 */
class MessagesRepository(
    private val customerManager: CustomerManager,
    private val api: Api,
    private val messagesStorage: MessagesStorage
) : Repository() {

    private var messages: Messages? = null

    /**
     * Loads the stored messages; a missing or unreadable file leaves none.
     */
    suspend fun init() {
        messages = withContext(Dispatchers.IO) {
            try {
                messagesStorage.get()
            } catch (t: Throwable) {
                Timber.w(t, "Cannot read stored messages")
                null
            }
        }
    }

    /**
     * Fetches the messages from the server and stores them. A failed response throws the mapped
     * error and keeps the messages held before.
     */
    suspend fun loadMessages(): List<Message> {
        val response = api.getMessages(customerManager.customer.id)
        val body = response.body()
        if (!response.isSuccessful || body == null) throw response.toError(defaultRejseMapper())
        save(Messages(System.currentTimeMillis(), body.toSet()))
        return body
    }

    fun getUnreadCount(): Int = messages?.messages?.count { !it.isRead } ?: 0

    /**
     * Marks the message read on the server, then in the held and stored messages.
     */
    suspend fun markAsRead(messageId: String) {
        api.postMessageRead(customerManager.customer.id, messageId).mapSuccessNoBody()
        messages?.let { current ->
            current.messages.filter { it.id == messageId }.forEach { it.isRead = true }
            save(current)
        }
    }

    private suspend fun save(newMessages: Messages) {
        messages = newMessages
        withContext(Dispatchers.IO) {
            messagesStorage.add(newMessages)
        }
    }
}
