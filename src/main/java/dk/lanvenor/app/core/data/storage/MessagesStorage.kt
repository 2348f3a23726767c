/*
 * Binds FileDataStore to messages.json with the Messages serializer, adding no members of its own.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.domain.model.notifications.Messages

class MessagesStorage(context: Context) : FileDataStore<Messages>(
    context,
    "messages.json",
    Messages.serializer()
)
