/*
 * Wraps the given SDK in a MobileConsents object, initializes it and runs its display check within
 * a ten-second limit, then emits one UseCaseResult: Success carrying the object, or Error for any
 * failure. The flow runs on the injected dispatcher and is timed under the class name.
 */
package dk.lanvenor.app.core.usecases.privacypolicy

import com.belbebex.mobileconsents.MobileConsentSdk
import com.belbebex.mobileconsents.MobileConsents
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.measureTime
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withTimeout
import timber.log.Timber

class PrivacyInitSDKUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke(sdk: MobileConsentSdk?): Flow<UseCaseResult<MobileConsents>> = flow {
        try {
            // A null sdk throws IllegalArgumentException, which the Throwable branch maps to an
            // Error result.
            val mobileConsentSdk = requireNotNull(sdk)
            // Exceeding 10,000 ms throws a timeout exception, which is also caught below as a
            // Throwable.
            val mobileConsents = withTimeout(10_000L) {
                val consent = MobileConsents(sdk = mobileConsentSdk, coroutineDispatcher = coroutineDispatcher)
                consent.initSDK()
                consent.shouldDisplayConsents()
                consent
            }
            emit(UseCaseResult.Success(mobileConsents))
        } catch (error: ErrorModel) {
            Timber.w("Usecase errorModel: $error")
            emit(UseCaseResult.Error(error))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher).measureTime(PrivacyInitSDKUseCase::class.simpleName.orEmpty())
}
