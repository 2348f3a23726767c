/*
 * Produces a one-shot flow that asks the repository to fetch warnings from the remote source and
 * then emits the active warning returned by GetCachedActiveWarningUseCase. A remote failure is
 * logged and tolerated unless the call came from a notification; in that case the flow emits an
 * error instead of the cached value. Every failure, including one from the cached lookup, reaches
 * the collector as a single UseCaseResult.Error rather than as an exception.
 */
package dk.lanvenor.app.core.usecases.issuewarning

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrThrow
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.WarningRepository
import dk.lanvenor.app.core.domain.Warning
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class FetchAndRefreshWarningUseCase @Inject constructor(
    private val warningRepository: WarningRepository,
    private val getCachedActiveWarningUseCase: GetCachedActiveWarningUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    operator fun invoke(triggerFromNotification: Boolean): Flow<UseCaseResult<Warning>> = flow {
        try {
            // A failed refresh falls back to the cached warning, unless a notification asked for a fresh one
            val fetchResult = runCatching { warningRepository.getUserWarningsFromRemote() }
            // The fetched value is not used; only whether the remote call threw decides which path
            // is taken.
            fetchResult.exceptionOrNull()?.let {
                Timber.w("Cannot fetch new warning: ${it.message}")
                if (triggerFromNotification) {
                    // error throws IllegalStateException, which skips the cache read and lands in
                    // the Throwable handler below.
                    error("Stop, cannot fetch fresh warning but notification was received")
                }
            }

            emit(UseCaseResult.Success(getCachedActiveWarningUseCase().takeOnSuccessOrThrow()))
        } catch (model: ErrorModel) {
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
