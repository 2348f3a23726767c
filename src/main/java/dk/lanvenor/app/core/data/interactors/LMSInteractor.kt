/*
 * Reports app open to NStack in the background and logs the outcome with Timber, returning nothing
 * to the caller.
 */
package dk.lanvenor.app.core.data.interactors

import dk.nodes.nstack.kotlin.NStack
import dk.nodes.nstack.kotlin.models.Error
import dk.nodes.nstack.kotlin.models.Result
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

interface LMSInteractor {
    companion object {
        @OptIn(DelicateCoroutinesApi::class)
        fun execute() {
            // The work is launched on GlobalScope, so execute returns at once and the work is not
            // cancelled with any caller's scope.
            GlobalScope.launch {
                val nstackResult = withContext(Dispatchers.IO) {
                    // Any throwable from the call becomes an unknown-error result, so the
                    // coroutine logs an error instead of failing.
                    try {
                        NStack.appOpen()
                    } catch (e: Throwable) {
                        Result.Error(Error.UnknownError)
                    }
                }

                if (nstackResult is Result.Success) {
                    Timber.i("Nstack updated result success")
                    // Debug output has one line per localize entry, showing language name, update
                    // flag and last update time.
                    Timber.d("Nstack update info:\n${nstackResult.value.data.localize.map { "${it.language.name} | shallUpdate: ${it.shouldUpdate} | lastUpdated: ${it.lastUpdatedAt}" }
                        .joinToString("\n")}")
                } else if (nstackResult is Result.Error) {
                    // The exception is created only to be logged, never thrown.
                    Timber.e(IllegalStateException("Nstack updated result error."))
                }
            }
        }
    }
}
