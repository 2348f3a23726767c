/*
 * Binds FileDataStore to st_favourites.json with the serializer of FavouriteIds, a type nested in
 * SpecialTicketRepository, and adds no members.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.data.repositories.tweaked.SpecialTicketRepository

class FavouriteStorage(context: Context) : FileDataStore<SpecialTicketRepository.FavouriteIds>(
    context,
    "st_favourites.json",
    SpecialTicketRepository.FavouriteIds.serializer()
)
