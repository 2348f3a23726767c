/*
 * Reads and writes the debug-menu settings kept in SharedPrefsRepository, wrapping each access in
 * a cold Flow that emits a UseCaseResult. Every method has the same shape. The repository call
 * runs inside a flow builder moved onto the injected dispatcher with flowOn. A successful call
 * emits Success carrying the value read, the value requested, or Unit. A failure is logged as a
 * Timber warning and emitted as Error instead. The repository is the only shared state, so nothing
 * is read or written until a caller collects, and collecting the same flow again repeats the
 * access.
 */
package dk.lanvenor.app.core.usecases

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * Built by injection; the dispatcher chosen here decides the thread for every repository call in
 * this class, because each method applies it through flowOn.
 */
class DebugSettingsUseCase @Inject constructor(
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Writes run one after another with no rollback: if, say, the fifth assignment throws, the
     * first four stay persisted, the rest are skipped, and Error is emitted. The marketing consent
     * purchase count is set to 4 rather than 0 like the other counters, and the snooze and watched
     * times are reset to 0L.
     */
    fun resetInfoCounters() = flow {
        try {
            sharedPrefsRepository.setCityPassInfoCount(0)
            sharedPrefsRepository.setShowMetroWarning(true)
            sharedPrefsRepository.rateMeHasRated = false
            sharedPrefsRepository.rateMeSnoozeTime = 0L
            sharedPrefsRepository.rateMePurchaseCount = 0
            sharedPrefsRepository.marketingConsentPurchaseCount = 4
            sharedPrefsRepository.marketingConsentSnoozeTime = 0L
            sharedPrefsRepository.hasSeenMarketingConsent = false
            sharedPrefsRepository.alertUpdateWarningWatchedTime = 0L

            emit(UseCaseResult.Success(Unit))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            // The message can be null, in which case the log line reads "null"; the full throwable
            // is not logged here.
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }

    }.flowOn(coroutineDispatcher)

    /**
     * Clears the one registration flag and reports Unit, since there is no meaningful value to
     * return.
     */
    fun resetSusyRegistration() = flow {
        try {
            sharedPrefsRepository.userRegisteredToSUSY = false
            emit(UseCaseResult.Success(Unit))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }

    }.flowOn(coroutineDispatcher)

    /**
     * The value is read when the flow is collected, not when this method is called, so a flow
     * collected later sees any toggle made in between.
     */
    fun getShowDebugButton() = flow {
        try {
            val value = sharedPrefsRepository.showDebugButton
            emit(UseCaseResult.Success(value))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }

    }.flowOn(coroutineDispatcher)

    /**
     * Success echoes the enable argument rather than reading the preference back, so the UI
     * receives exactly what it requested.
     */
    fun toggleShowDebugButton(enable: Boolean) = flow {
        try {
            sharedPrefsRepository.showDebugButton = enable
            emit(UseCaseResult.Success(enable))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }

    }.flowOn(coroutineDispatcher)

    /**
     * Unlike the property-based settings, this one goes through repository getter and setter
     * functions, but the emission pattern is the same.
     */
    fun getSecureAztec() = flow {
        try {
            val value = sharedPrefsRepository.getUseSecureAztec()
            emit(UseCaseResult.Success(value))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }

    }.flowOn(coroutineDispatcher)

    fun toggleSecureAztec(enable: Boolean) = flow {
        try {
            sharedPrefsRepository.setUseSecureAztec(enable)
            emit(UseCaseResult.Success(enable))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }

    }.flowOn(coroutineDispatcher)

    /**
     * Reads the flag that the matching toggle writes; the result is emitted unchanged as a
     * Boolean-typed Success.
     */
    fun getDelayToAllCalls() = flow {
        try {
            val value = sharedPrefsRepository.addDebugLoadingDelay
            emit(UseCaseResult.Success(value))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }

    }.flowOn(coroutineDispatcher)

    fun toggleDelayToAllCalls(enable: Boolean) = flow {
        try {
            sharedPrefsRepository.addDebugLoadingDelay = enable
            emit(UseCaseResult.Success(enable))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }

    }.flowOn(coroutineDispatcher)

    /**
     * Same read pattern as the others, using the repository's getter function for the network
     * error popup flag.
     */
    fun getErrorPopups() = flow {
        try {
            val value = sharedPrefsRepository.getShowNetworkErrorPopups()
            emit(UseCaseResult.Success(value))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }

    }.flowOn(coroutineDispatcher)

    fun toggleNetworkErrorPopups(enable: Boolean) = flow {
        try {
            sharedPrefsRepository.setShowNetworkErrorPopups(enable)
            emit(UseCaseResult.Success(enable))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }

    }.flowOn(coroutineDispatcher)

    /**
     * Returns the stored flag as is; no date comparison happens in this use case, only the
     * persisted Boolean is read.
     */
    fun getPrivacyDatePassed() = flow {
        try {
            val value = sharedPrefsRepository.isPrivacyBannerDatePassed
            emit(UseCaseResult.Success(value))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }

    }.flowOn(coroutineDispatcher)

    /**
     * Writing true or false here overrides the persisted flag directly, and the argument is
     * emitted back as the Success value.
     */
    fun togglePrivacyDatePassed(enable: Boolean) = flow {
        try {
            sharedPrefsRepository.isPrivacyBannerDatePassed = enable
            emit(UseCaseResult.Success(enable))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }

    }.flowOn(coroutineDispatcher)

    /**
     * The setter below accepts String?, so the stored value is nullable and Success may carry null
     * when nothing is set.
     */
    fun getRejseErrorValue() = flow {
        try {
            val value = sharedPrefsRepository.mockedErrorHeaderForApi
            emit(UseCaseResult.Success(value))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }
    }.flowOn(coroutineDispatcher)

    /**
     * Passing null stores null. Unlike the toggles, this emits Unit instead of echoing the
     * argument, so callers must re-read with getRejseErrorValue to see the stored string.
     */
    fun setRejseErrorValue(rejseErrorValue: String?) = flow {
        try {
            sharedPrefsRepository.mockedErrorHeaderForApi = rejseErrorValue
            emit(UseCaseResult.Success(Unit))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(toError(throwable)))
        }
    }.flowOn(coroutineDispatcher)

}
