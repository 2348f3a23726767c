/*
 * Logs the user out of the MitID session for the token. The result is a cold flow that emits
 * exactly one Success or Error on the injected dispatcher. Nothing is sent until the flow is
 * collected, even though invoke is a suspend function.
 */
package dk.lanvenor.app.core.usecases.youthcard

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.MitIDRepository
import dk.lanvenor.app.core.domain.error.ErrorModel

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class LogOutFromMitIdSessionUseCase @Inject constructor(
    private val mitIDRepository: MitIDRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    suspend operator fun invoke(tokenId: String) = flow<UseCaseResult<Unit>> {
        try {
            mitIDRepository.logOutUser(tokenId)
            emit(UseCaseResult.Success(Unit))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
