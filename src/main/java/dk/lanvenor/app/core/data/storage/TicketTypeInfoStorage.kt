/*
 * Binds FileDataStore to ticket_type_info.json with the TicketTypeInfo serializer, adding no
 * members of its own.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.domain.model.TicketTypeInfo

class TicketTypeInfoStorage(context: Context) :
    FileDataStore<TicketTypeInfo>(
        context,
        "ticket_type_info.json",
        TicketTypeInfo.serializer()
    )
