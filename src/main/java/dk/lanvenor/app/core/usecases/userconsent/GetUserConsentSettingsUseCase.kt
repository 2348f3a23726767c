/*
 * Loads the user consent settings and returns a one-shot flow on the injected dispatcher that
 * emits either Success with the repository's list or an Error.
 */
package dk.lanvenor.app.core.usecases.userconsent

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.UserConsentRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetUserConsentSettingsUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    val userConsentRepository: UserConsentRepository
) {
    fun getSettings()=flow {
        try {
            val userConsentInfoList= userConsentRepository.getUserConsentSettings()
            emit(UseCaseResult.Success(userConsentInfoList))
        }catch (model: ErrorModel){
            // ErrorModel is caught before the general Throwable, so domain errors are emitted as
            // they are; any other throwable is converted with toError.
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        }catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
