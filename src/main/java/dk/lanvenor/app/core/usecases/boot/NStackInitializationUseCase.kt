/*
 * Wraps NStack's open-and-save step in a cold Flow that emits exactly one UseCaseResult, Success
 * or Error. The repository call runs on the injected dispatcher and only when the flow is
 * collected.
 */
package dk.lanvenor.app.core.usecases.boot

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository
import dk.lanvenor.app.core.domain.error.ErrorModel

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

class NStackInitializationUseCase @Inject constructor(
    private val nStackRepository: NStackRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Opens NStack and saves the update result; failures are emitted as [UseCaseResult.Error].
     */
    operator fun invoke() : Flow<UseCaseResult<Unit>> {
        return flow {
            try {
                nStackRepository.openAndSaveUpdateResult()
                emit(UseCaseResult.Success(Unit))
            } catch (model: ErrorModel) {
                Timber.w("Usecase errorModel: $model")
                emit(UseCaseResult.Error(error = model))
            } catch (e: Throwable) {
                Timber.w("Usecase throwable: ${e.message}")
                emit(UseCaseResult.Error(error = e.toError()))
            }
        }
                .flowOn(coroutineDispatcher)

                .onError {
                    Timber.w(it, "NStack load error")
                }
    }
}
