/*
 * Reads the last stored warning from the local repository and emits it once as a success, but only
 * if the current app time lies within its start and end dates. A missing warning, one that is
 * expired or not yet started, and any repository failure each become a single UseCaseResult.Error.
 * An ErrorModel is passed through unchanged, while any other throwable is mapped by toError.
 */
package dk.lanvenor.app.core.usecases.issuewarning

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.WarningRepository
import dk.lanvenor.app.core.domain.Warning
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.utilities.AppTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetCachedActiveWarningUseCase @Inject constructor(
    private val warningRepository: WarningRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    operator fun invoke(): Flow<UseCaseResult<Warning>> = flow {
        try {
            val warningObject = warningRepository.getLastWarningFromLocal()
            // This is null when nothing is stored and also when the stored object holds no
            // warning; both cases take the else branch.
            val warning = warningObject?.warning
            if (warning != null) {
                val time = AppTime.nowOffsetDateTimeJava()
                // Both bounds are inclusive. For a warning running from 10:00 to 12:00, a current
                // time of 12:00 passes, while 12:01 makes check throw IllegalStateException, which
                // the Throwable handler emits as an error.
                check(warning.startDate <= time && warning.endDate >= time) {
                    "Warning out of correct time start: ${warning.startDate}, end: ${warning.endDate}"
                }
                Timber.d("Warning to display $warning")
                emit(UseCaseResult.Success(warning))
            } else error("No warning in local")
        } catch (model: ErrorModel) {
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
