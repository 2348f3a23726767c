/*
 * Applies the user's privacy consent choices to the Firebase SDKs and records prompt state in
 * shared preferences. changeAppConsents reads the consent values by type. Statistical consent
 * drives Analytics storage consent, and functional consent drives Performance collection and, in
 * production builds only, Crashlytics collection. changeAppConsentsWithReminder first stores the
 * current time in milliseconds as the reminder offset, then applies the consents, and wraps the
 * outcome in a one-shot flow on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.privacypolicy

import com.belbebex.mobileconsents.ConsentItem
import com.belbebex.mobileconsents.storage.ConsentWithType
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.perf.performance

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.core.utilities.BuildFlavorUtils

import java.util.EnumMap
import java.util.UUID

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class PrivacyConsentChangeUseCase @Inject constructor(
    val prefManager: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    fun changeAppConsents(
        result: Map<UUID, ConsentWithType>
    ) {
        // Keys are consent types, so if several entries share a type the last one in iteration
        // order wins; a missing type reads as null below and counts as not consented.
        val firebaseConsentMap = result.values.associate { it.type to it.consented }
        // Only ANALYTICS_STORAGE is put into this EnumMap, so no other consent type is passed to
        // setConsent.
        val firebaseConsents: MutableMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> =
            EnumMap<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus>(
                FirebaseAnalytics.ConsentType::class.java
            ).apply {
                put(
                    FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE,
                    if (firebaseConsentMap[ConsentItem.Type.TypeStatistical] == true) {
                        FirebaseAnalytics.ConsentStatus.GRANTED
                    } else {
                        FirebaseAnalytics.ConsentStatus.DENIED
                    }
                )
            }
        // Android Firebase Analytics consent:
        Firebase.analytics.setConsent(firebaseConsents)

        // Android Firebase Performance consent follows the functional consent:
        val functionalEnabledNotCrashlytics =
            (firebaseConsentMap[ConsentItem.Type.TypeFunctional] == true)
        // Example: a functional entry of false, or no functional entry at all, turns performance
        // collection off.
        Firebase.performance.isPerformanceCollectionEnabled = functionalEnabledNotCrashlytics

        if (BuildFlavorUtils.isProduction()) {
            // Crashlytics consent, production builds only:
            Firebase.crashlytics.isCrashlyticsCollectionEnabled =
                (firebaseConsentMap[ConsentItem.Type.TypeFunctional] == true)
            // Without functional consent, reports already queued on the device are deleted rather
            // than sent later.
            if (!(firebaseConsentMap[ConsentItem.Type.TypeFunctional] == true)) {
                Firebase.crashlytics.deleteUnsentReports()
            }
        }
    }

    fun changeAppConsentsWithReminder(
        result: Map<UUID, ConsentWithType>
    ): Flow<UseCaseResult<Unit>> {
        return flow {
            try {
                // The timestamp is saved before consents are applied, so if changeAppConsents
                // throws, it stays stored and an Error is emitted.
                val now = AppTime.nowDateTimeJava().toMilliseconds()
                prefManager.timeOffsetForPrivacyPromptIfRejected = now
                changeAppConsents(result)
                emit(UseCaseResult.Success(Unit))
            } catch (exception: ErrorModel) {
                Timber.w("Usecase errorModel: $exception")
                emit(UseCaseResult.Error(exception))
            } catch (exception: Throwable) {
                Timber.w("Usecase throwable: ${exception.message}")
                emit(UseCaseResult.Error(exception.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }

    /**
     * Runs on the caller's thread with no flow or error handling, unlike
     * changeAppConsentsWithReminder.
     */
    fun setShowPrivacyPrompt(show: Boolean) {
        prefManager.userShallSeePrivacyPrompt = show
    }
}
