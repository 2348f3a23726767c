/*
 * Wraps the customer repository's credit-card deletions as cold flows that each emit one
 * UseCaseResult: Success with the repository's return value, or Error. Nothing runs until a
 * collector subscribes, and flowOn moves the repository call onto the injected dispatcher. Errors
 * are logged with Timber and emitted, not thrown.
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

class DeleteCreditCardsUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    fun byId(cardId: String?) = flow {
        try {
            // A null cardId throws IllegalArgumentException here, so it goes to the Throwable
            // branch and reaches the collector as an Error without calling the repository.
            val id = requireNotNull(cardId)
            val result = customerRepository.deleteCreditCard(id)
            emit(UseCaseResult.Success(result))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)

    fun all() = flow {
        try {
            val result = customerRepository.deleteCreditCards()
            emit(UseCaseResult.Success(result))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
