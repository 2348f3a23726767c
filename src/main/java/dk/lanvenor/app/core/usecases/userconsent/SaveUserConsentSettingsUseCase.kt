/*
 * Adjusts the given consent targets and saves them through the repository, returning a flow that
 * emits one UseCaseResult on the injected dispatcher. Both invalid input and repository failures
 * end up as an Error emission rather than an exception at the collector.
 */
package dk.lanvenor.app.core.usecases.userconsent

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.UserConsentRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.userconsent.UserConsentTargets
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class SaveUserConsentSettingsUseCase @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    val userConsentRepository: UserConsentRepository
){
    operator fun invoke(userConsentTargets: List<UserConsentTargets>) =flow {
        try {
            // An empty list makes check throw IllegalStateException, which is caught below and
            // emitted as an Error, so the repository is never called.
            check(userConsentTargets.isNotEmpty()){"List if targets is empty"}
            // Targets without email selected get their SMS channel switched off
            val listToSend= userConsentTargets.map {
                if (!it.isEmailSelected)
                    // For example, a target with isEmailSelected false and sms true is sent with
                    // sms false and its other channel values kept. Targets with email selected
                    // pass through unchanged.
                    it.copy(channels = it.channels.copy(
                        sms = false
                    ))
                else it
            }
            val result= userConsentRepository.saveUserConsentSettings(listToSend)
            emit(UseCaseResult.Success(result))
        }catch (model: ErrorModel){
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        }catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
