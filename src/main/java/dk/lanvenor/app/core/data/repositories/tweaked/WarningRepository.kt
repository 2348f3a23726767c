/*
 * Fetches the user's warnings from the API and caches the first one in WarningStorage, doing
 * storage work on the IO dispatcher. A successful response with a body stores its first element
 * and then returns the whole list. Any other response is thrown as a mapped error. Storage
 * failures are not passed on: reads become null and writes are logged.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.storage.WarningObject
import dk.lanvenor.app.core.data.storage.WarningStorage
import dk.lanvenor.app.core.domain.Warning
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import timber.log.Timber

class WarningRepository(
    private val api: Api,
    private val warningStorage: WarningStorage
): Repository() {

    suspend fun getUserWarningsFromRemote(): List<Warning> {
        val response = api.getUserWarnings()
        val error = defaultRejseMapper()
        if (response.isSuccessful && response.body() != null) {
            val warningList = response.body()
            // An empty list gives null here, which clears the stored warning.
            saveWarningToLocal(warningList?.firstOrNull())
            return warningList!!
        } else {
            throw response.toError(error)
        }
    }

    suspend fun getLastWarningFromLocal(): WarningObject? {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                coroutineContext.ensureActive()

                warningStorage.get()
            } catch (t: Throwable) {
                null
            }
        }
    }

    private suspend fun isNewDifferentThanCached(warning: Warning?): Boolean {
        val lastWarning = getLastWarningFromLocal()
        // A missing or unreadable cache gives null, which differs from the non-null warning passed
        // in, so it gets stored.
        return lastWarning?.warning != warning
    }

    // A null warning clears the stored one; otherwise it is stored only if it differs from the cached one.
    internal suspend fun saveWarningToLocal(warning: Warning?) {
        withContext(Dispatchers.IO) {
            try {
                if (warning == null) {
                    warningStorage.clear()
                    return@withContext
                }
                if (!isNewDifferentThanCached(warning)) return@withContext
                coroutineContext.ensureActive()

                warningStorage.add(WarningObject(warning!!))
                Timber.d("New warning received")
            } catch (t: Throwable) {
                // Only logged, so the remote fetch still returns its list when saving fails.
                Timber.w("Issue adding warning: ${t.message}")
            }
        }
    }

}
