// Stand-in for the consent SDK (com.belbebex.mobileconsents), written for this project from its callers.
package com.belbebex.mobileconsents

import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.belbebex.mobileconsents.networking.ConsentClient
import com.belbebex.mobileconsents.networking.ConsentSolution
import com.belbebex.mobileconsents.storage.ConsentStorage
import com.belbebex.mobileconsents.storage.ConsentWithType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * The consents of one solution: fetched from the consent server, shown by ConsentsActivity
 * (through GetConsents), stored on the device and sent back to the server.
 */
class MobileConsents(
    internal val sdk: MobileConsentSdk,
    private val coroutineDispatcher: CoroutineDispatcher,
) {
    private val client = ConsentClient(sdk)
    private val storage = ConsentStorage(sdk.context)
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatcher)

    internal var solution: ConsentSolution? = null
        private set

    /**
     * Fetches the consent solution from the server.
     */
    suspend fun initSDK() {
        loadSolution()
    }

    internal suspend fun loadSolution(): ConsentSolution = solution
        ?: withContext(coroutineDispatcher) { client.getConsentSolution() }.also { solution = it }

    /**
     * True while an item of the fetched solution (other than info) has no stored answer.
     */
    fun shouldDisplayConsents(): Boolean {
        val given = storage.getConsents()
        return solution?.items.orEmpty().any { it.type != ConsentItem.Type.Info && it.id !in given }
    }

    /**
     * Opens ConsentsActivity through a launcher registered with GetConsents.
     */
    @Suppress("UNCHECKED_CAST")
    fun displayConsents(launcher: ActivityResultLauncher<*>) {
        current = this
        (launcher as ActivityResultLauncher<Unit>).launch(Unit)
    }

    internal fun storedConsents(): Map<UUID, ConsentWithType> = storage.getConsents()

    /**
     * Stores the choice for every item of the solution (required items are always consented) and
     * sends it to the server.
     */
    internal fun saveConsents(items: List<ConsentItem>, choices: Map<UUID, Boolean>) {
        val consents = items.associate { it.id to ConsentWithType(it.required || choices[it.id] == true, it.type) }
        storage.saveConsents(consents)
        scope.launch {
            runCatching { client.postConsents(storage.userId, consents.mapValues { it.value.consented }) }
                .onFailure { Log.w(TAG, "Sending consents failed", it) }
        }
    }

    internal companion object {
        private const val TAG = "MobileConsents"

        /** The consents that ConsentsActivity shows; set by displayConsents. */
        var current: MobileConsents? = null
    }
}
