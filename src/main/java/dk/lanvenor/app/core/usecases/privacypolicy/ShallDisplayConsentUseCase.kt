/*
 * Decides whether to show the privacy consent prompt, emitting true when the consents object asks
 * for it or a rejection reminder is due. A null argument or any thrown error becomes an Error
 * result: ErrorModel is passed as is and other throwables go through toError. It runs on the
 * injected dispatcher and is timed under the class name.
 */
package dk.lanvenor.app.core.usecases.privacypolicy

import com.belbebex.mobileconsents.MobileConsents
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.measureTime
import dk.lanvenor.app.arch.extensions.toLocalDateTime
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.utilities.AppTime
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class ShallDisplayConsentUseCase @Inject constructor(
    private val prefManager: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    operator fun invoke(consents: MobileConsents?): Flow<UseCaseResult<Boolean>> = flow {
        try {
            val featureShallDisplayPrivacy = requireNotNull(consents).shouldDisplayConsents()
            // This is computed even when the first check is true, so a due reminder still clears
            // its stored timestamp.
            val timeShallDisplayPrivacy = shallDisplayConsentBannerOnUpdate()
            emit(UseCaseResult.Success(featureShallDisplayPrivacy || timeShallDisplayPrivacy))
        } catch (error: ErrorModel) {
            Timber.w("Usecase errorModel: $error")
            emit(UseCaseResult.Error(error))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher).measureTime(ShallDisplayConsentUseCase::class.simpleName.orEmpty())

    // Shows the banner again 30 days after it was rejected, or once the banner date has passed
    internal fun shallDisplayConsentBannerOnUpdate(): Boolean {
        // A stored 0 means no recorded rejection, so false is returned without consulting the
        // banner date flag.
        val date = (prefManager.timeOffsetForPrivacyPromptIfRejected.takeIf { it != 0L })
            ?.toLocalDateTime()
        date?.also {
            val daysPassedSinceLastPrompt = ChronoUnit.DAYS.between(it, AppTime.nowDateTimeJava())
            Timber.d("Shall display privacy reminder in ${30 - daysPassedSinceLastPrompt} days")
            // Example: a rejection 31 days ago gives 31, so the timestamp resets to 0 and later
            // calls return false until a new one is stored.
            if (daysPassedSinceLastPrompt >= 30 || prefManager.isPrivacyBannerDatePassed) {
                prefManager.timeOffsetForPrivacyPromptIfRejected = 0L
                return true
            }
        }
        return false
    }
}
