/*
 * Fetches the NStack app-open response, turns an update or force-update prompt into a serializable
 * result and saves it through NStackResultStorage while keeping an in-memory copy.
 * openAndSaveUpdateResult has to run before a fresh prompt exists; getNStackUpdateResult then
 * returns the cached copy or reads storage on the IO dispatcher. The NONE and CHANGELOG states
 * clear the stored prompt, so an old prompt goes away once the server stops reporting an update.
 * Storage failures are logged or turned into null, but a failed app-open call throws.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.storage.NStackResultStorage
import dk.lanvenor.app.core.domain.model.NStackUpdateType
import dk.nodes.nstack.kotlin.NStack
import dk.nodes.nstack.kotlin.models.AppOpen
import dk.nodes.nstack.kotlin.models.AppUpdate
import dk.nodes.nstack.kotlin.models.AppUpdateState
import dk.nodes.nstack.kotlin.models.Result
import dk.nodes.nstack.kotlin.models.Update
import dk.nodes.nstack.kotlin.models.state
import dk.nodes.nstack.kotlin.models.update
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import timber.log.Timber

class NStackRepository(
    private val nstackResultStorage: NStackResultStorage
) : Repository() {

    /**
     * Can be encoded with kotlinx.serialization and also passed wherever java.io.Serializable is
     * required.
     */
    @Serializable
    data class NStackUpdateResult(
        val message: String,
        val type: NStackUpdateType,
        val title: String,
        val positiveButton: String,
        val negativeButton: String,
        val playUrl: String
    ) : java.io.Serializable {
        /**
         * True only for FORCE, so results built from the UPDATE state report false.
         */
        val isForceUpdate: Boolean
            get() = type == NStackUpdateType.FORCE
    }

    private var cachedUpdateResult: NStackUpdateResult? = null

    /**
     * A storage read does not refill cachedUpdateResult, so each call goes to storage until a save
     * succeeds in this instance.
     */
    suspend fun getNStackUpdateResult(): NStackUpdateResult? =
        cachedUpdateResult ?: getNStackUpdateResultFromStorage()

    suspend fun openAndSaveUpdateResult() {
        when (val appOpen = NStack.appOpen()) {
            is Result.Success -> {
                addDebugLogs(appOpen)
                val updateResult = appOpen.value
                val data = (updateResult as AppOpen).data
                val update: AppUpdate = data.update
                val state = update.state
                Timber.d("NStack update state: $state")
                // UPDATE maps to ALERT and FORCE maps to FORCE, and both are saved. The other
                // states wipe the stored prompt.
                when (state) {
                    AppUpdateState.NONE -> removeNStackUpdateResultFromStorage()

                    AppUpdateState.UPDATE -> createNStackUpdateResult(
                        update.update,
                        NStackUpdateType.ALERT
                    )

                    AppUpdateState.FORCE -> createNStackUpdateResult(
                        update.update,
                        NStackUpdateType.FORCE
                    )

                    AppUpdateState.CHANGELOG -> removeNStackUpdateResultFromStorage()
                }
            }

            is Result.Error -> {
                // error throws IllegalStateException to the caller and leaves the stored prompt
                // unchanged.
                error("Cannot fetch new NStack, error: ${appOpen.error}")
            }
        }
    }

    private suspend fun createNStackUpdateResult(update: Update?, type: NStackUpdateType) {
        // Any exception while building the result, such as a null update, becomes null here, so
        // nothing is saved and the previous prompt stays in storage.
        val result = runCatching {
            val updateInfo = requireNotNull(update)
            val localizedText = updateInfo.translate
            NStackUpdateResult(
                title = localizedText.title,
                message = localizedText.message,
                type = type,
                positiveButton = localizedText.positiveButton,
                negativeButton = localizedText.negativeButton,
                playUrl = updateInfo.link
            )
        }.getOrNull()

        if (result != null) {
            saveNStackUpdateResult(result)
        }
    }

    private suspend fun getNStackUpdateResultFromStorage(): NStackUpdateResult? {
        return withContext(Dispatchers.IO) {
            runCatching {
                // A stored object of another type gives null through as?, and a read failure also
                // gives null.
                nstackResultStorage.get() as? NStackUpdateResult
            }.getOrNull()
        }
    }

    private suspend fun removeNStackUpdateResultFromStorage() {
        withContext(Dispatchers.IO) {
            runCatching {
                nstackResultStorage.clear()
                // The cache is reset only after clear returns, so if clear fails the memory copy
                // stays as it was.
                cachedUpdateResult = null
            }.onFailure {
                Timber.e("removeNStackUpdateResultFromStorage error: ${it.message} ")
            }
        }
    }

    private suspend fun saveNStackUpdateResult(result: NStackUpdateResult) {
        withContext(Dispatchers.IO) {
            runCatching {
                nstackResultStorage.add(result)
                // The cache takes the new result only after storage accepted it.
                cachedUpdateResult = result
            }.onFailure {
                Timber.e("saveNStackUpdateResult error: ${it.message} ")
            }
        }
    }

    private fun addDebugLogs(appOpen: Result.Success<*>) {
    }
}
