/*
 * Binds FileDataStore to st_last_filter.json with the serializer of LastFilter, a type nested in
 * SpecialTicketRepository, and adds no members.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.data.repositories.tweaked.SpecialTicketRepository

class LastFilterStorage(context: Context) : FileDataStore<SpecialTicketRepository.LastFilter>(
    context,
    "st_last_filter.json",
    SpecialTicketRepository.LastFilter.serializer()
)
