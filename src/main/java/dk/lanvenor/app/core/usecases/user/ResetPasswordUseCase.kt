/*
 * On collection, runs the card deletion from DeleteCreditCardsUseCase.all() to completion, then
 * clears the stored encrypted PIN and emits Success(Unit); any exception becomes an Error result.
 * Everything runs on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.runBlockingOrThrow
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class ResetPasswordUseCase @Inject constructor(
    private val deleteCreditCardsUseCase: DeleteCreditCardsUseCase,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke(
    ) = flow<UseCaseResult<Unit>> {
        try {
            // If this call throws, the PIN is left as it was and the catch blocks emit the Error.
            deleteCreditCardsUseCase.all().runBlockingOrThrow()
            sharedPrefsRepository.sharedPrefsencryptedPin = null

            // Success is emitted only after both steps finished without throwing.
            emit(UseCaseResult.Success(Unit))
        } catch (e: ErrorModel) {
            Timber.w("Usecase errorModel: $e")
            emit(UseCaseResult.Error(e))
        } catch (e: Throwable) {
            Timber.w("Usecase throwable: ${e.message}")
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
