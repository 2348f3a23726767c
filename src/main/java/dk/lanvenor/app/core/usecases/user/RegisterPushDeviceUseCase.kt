/*
 * Registers a push token with the customer repository when the flow is collected, emitting Success
 * with the repository's Boolean or an Error built from the thrown exception, with the work on the
 * injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class RegisterPushDeviceUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * The token is captured by the flow; nothing is sent until collection.
     */
    operator fun invoke(
        pushToken: String
    ) = flow<UseCaseResult<Boolean>> {
        try {
            customerRepository.registerPushDevice(pushToken).also {
                emit(UseCaseResult.Success(it))
            }
        } catch (e: ErrorModel) {
            Timber.w("Usecase errorModel: $e")
            emit(UseCaseResult.Error(e))
        } catch (e: Throwable) {
            Timber.w("Usecase throwable: ${e.message}")
            // Other exceptions are converted with toError so the Error result still carries an
            // ErrorModel.
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
