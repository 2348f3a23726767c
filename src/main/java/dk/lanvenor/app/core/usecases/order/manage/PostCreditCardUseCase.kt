/*
 * Asks the repository to post a credit card and reports the outcome as a one-value flow of
 * UseCaseResult, with the work running on the injected dispatcher when the flow is collected.
 */
package dk.lanvenor.app.core.usecases.order.manage

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.ManageOrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class PostCreditCardUseCase @Inject constructor(
    private val manageOrderRepository: ManageOrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke() = flow {

        try {
            emit(
                UseCaseResult.Success(
                    manageOrderRepository.postCreditCard()
                )
            )
        } catch (throwable: ErrorModel) {
            // Failures that are already ErrorModel keep their type, while any other Throwable is
            // logged by its message and converted with toError.
            Timber.w("Usecase errorModel: $throwable")
            emit(UseCaseResult.Error(throwable))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
