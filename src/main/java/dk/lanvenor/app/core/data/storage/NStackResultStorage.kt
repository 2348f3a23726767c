/*
 * Binds FileDataStore to nstack_update.json with the serializer of NStackUpdateResult, nested in
 * NStackRepository, adding no members.
 */
package dk.lanvenor.app.core.data.storage

import android.content.Context
import dk.lanvenor.app.arch.data.FileDataStore
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository

class NStackResultStorage(context: Context) : FileDataStore<NStackRepository.NStackUpdateResult>(
    context,
    "nstack_update.json",
    NStackRepository.NStackUpdateResult.serializer()
)
