/*
 * Requests reCAPTCHA tokens for two actions, sign-up and the custom "numberChange" phone change,
 * each as a cold Flow that emits one Success with the token string or one Error. Both methods run
 * the same loop. Each attempt calls the client and unwraps its Result, and a failure triggers a
 * wait and another try. The work runs on the injected dispatcher through flowOn.
 */
package dk.lanvenor.app.core.usecases.user

import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class ExecuteRecaptchaActionUseCase @Inject constructor(private val coroutineDispatcher: CoroutineDispatcher) {
    fun executeSingUpAttestation(client: RecaptchaClient?): Flow<UseCaseResult<String>> {
        return flow {
            val maxRetry = 3
            var currentRetry = 0
            // With maxRetry 3 there are up to four attempts. The delay doubles before each wait,
            // so the waits are 2000, 4000 and 8000 ms, about 14 s before the Error is emitted.
            var retryDelayMillis: Long = 1000
            // Retries with a doubling delay; the last failure is emitted as an error
            while (currentRetry <= maxRetry) {
                try {
                    // A null client makes checkNotNull throw inside the try. It is retried like
                    // any other failure and ends as an Error, not as a crash.
                    val result = checkNotNull(client).execute(action = RecaptchaAction.SIGNUP).getOrThrow()
                    emit(UseCaseResult.Success(result))
                    return@flow
                } catch (throwable: Throwable) {
                    if (currentRetry == maxRetry) {
                        // An ErrorModel is passed through unchanged, and any other throwable is
                        // converted with toError before it is logged and emitted.
                        val errorModel = (throwable as? ErrorModel ?: throwable.toError()).also {
                            Timber.w("Usecase errorModel: $it")
                        }
                        emit(UseCaseResult.Error(errorModel))
                        return@flow
                    }
                }
                currentRetry++
                retryDelayMillis *= 2
                delay(retryDelayMillis)
            }
        }.flowOn(coroutineDispatcher)
    }

    fun executeChangePhoneAttestation(client: RecaptchaClient?): Flow<UseCaseResult<String>> {
        return flow {
            val maxRetry = 3
            var currentRetry = 0
            var retryDelayMillis: Long = 1000
            // Retries with a doubling delay; the last failure is emitted as an error
            while (currentRetry <= maxRetry) {
                try {
                    // The action is a custom name rather than a built-in constant, and otherwise
                    // the flow matches the sign-up method.
                    val result =
                        checkNotNull(client).execute(action = RecaptchaAction.custom("numberChange")).getOrThrow()
                    emit(UseCaseResult.Success(result))
                    return@flow
                } catch (throwable: Throwable) {
                    if (currentRetry == maxRetry) {
                        val errorModel = (throwable as? ErrorModel ?: throwable.toError()).also { Timber.w("Usecase errorModel: $it") }
                        emit(UseCaseResult.Error(errorModel))
                        return@flow
                    }
                }
                currentRetry++
                retryDelayMillis *= 2
                delay(retryDelayMillis)
            }
        }.flowOn(coroutineDispatcher)
    }
}
