/*
 * Sends email receipts for the given selected items through the repository and returns the outcome
 * as a cold flow that emits a single UseCaseResult, either Success with the repository's return
 * value or Error. Nothing runs until the flow is collected, and flowOn puts the repository call on
 * the injected dispatcher.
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

class SendReceiptToEmailUseCase @Inject constructor(
    val manageOrderRepository: ManageOrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    operator fun invoke(selectedItems: List<String>) = flow {
        try {
            emit(UseCaseResult.Success(manageOrderRepository.sendReceiptsToEmail(selectedItems)))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
