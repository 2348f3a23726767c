/*
 * Fetches the update result from the NStack repository and emits it once, as a UseCaseResult, on
 * the injected dispatcher. A forced update passes straight through. An alert update passes only if
 * no watch time is stored in shared preferences or the stored one is more than 24 hours old, and
 * passing it stores the current time. So collecting twice within 24 hours yields the alert first
 * and null second.
 */
package dk.lanvenor.app.core.usecases.boot

import dk.lanvenor.app.arch.extensions.toLocalDateTime
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository.NStackUpdateResult
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.NStackUpdateType
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.arch.extensions.UseCaseResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * Emits the NStack update result, showing an alert update at most once every 24 hours.
 */
class NStackUpdateResultUseCase @Inject constructor(
    private val nStackRepository: NStackRepository,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    fun get() = flow {
        try {
            val result = nStackRepository.getNStackUpdateResult()
            Timber.d("NStackUpdateResultUseCase type: ${result?.type}")
            // A null repository result stays null, and verification can also turn a non-null
            // result into null to suppress an alert.
            emit(UseCaseResult.Success(result?.let { verifyNStackUpdateResult(it) }))
        } catch (error: ErrorModel) {
            Timber.w("Usecase errorModel: $error")
            emit(UseCaseResult.Error(error))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)

    private fun confirmWatchedAlert() {
        // Stored in milliseconds; verifyNStackUpdateResult reads it back and treats 0 as never
        // watched.
        sharedPrefsRepository.alertUpdateWarningWatchedTime = AppTime.nowDateJava().toMilliseconds()
    }

    private fun verifyNStackUpdateResult(result: NStackUpdateResult): NStackUpdateResult? {
        // runCatching turns any failure while reading or comparing the watch time into a null
        // result, so the update is hidden instead of the flow failing.
        return kotlin.runCatching {
            val timestamp = sharedPrefsRepository.alertUpdateWarningWatchedTime.takeIf { it != 0L }
            val shownTime = timestamp?.let { toLocalDateTime(it) }
            when (result.type) {
                // Forced updates are always shown
                NStackUpdateType.FORCE -> result
                NStackUpdateType.ALERT -> {
                    val time = AppTime.nowDateTimeJava()
                    when {
                        // The owner has never seen it
                        shownTime == null -> {
                            confirmWatchedAlert()
                            result
                        }
                        // The owner had seen the warning, but the 24-hours since then have now passed
                        (shownTime.plusHours(24).isBefore(time)) -> {
                            // Example: watched at 10:00 yesterday and now 10:01 today, so the
                            // alert shows and the 24-hour window restarts. Exactly 24 hours
                            // matches neither branch and falls to else, returning null.
                            confirmWatchedAlert()
                            result
                        }
                        // The owner had seen the warning, but the 24-hours since then have NOT passed
                        (shownTime.plusHours(24).isAfter(time)) -> null
                        else -> null
                    }
                }
            }
        }.getOrNull()
    }
}
