/*
 * Gets a reCAPTCHA client for the application's site key and emits it, or the mapped failure, once
 * per collection on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.user

import android.app.Application
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaClient
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetRecaptchaClientUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Emits the reCAPTCHA client that attests log-in and phone changes, or the error of getting it.
     */
    fun getRecaptchaClient(application: Application): Flow<UseCaseResult<RecaptchaClient>> = flow {
        try {
            // getClient returns a Result, and getOrThrow rethrows its failure into the catch
            // blocks below.
            val client = Recaptcha.getClient(application, SITE_KEY).getOrThrow()
            emit(UseCaseResult.Success(client))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            // toError maps the failure by its type, and any failure that is none of the listed
            // kinds becomes ErrorModel.Unknown.
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)

    private companion object {
        const val SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY"
    }
}
