/*
 * Deletes the customer remotely and then clears local customer data. The outcome comes as a cold
 * flow, run on the injected dispatcher, that emits a single Success with the repository's result
 * or an Error.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.runBlockingOrIgnore
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class DeleteCustomerUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val deleteLocalCustomerUseCase: DeleteLocalCustomerUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    fun invoke() = flow {
        try {
            val dto = customerRepository.deleteCustomer()
            // Local cleanup runs only after the remote deletion returns without throwing; if the
            // remote call fails, local data stays and an Error is emitted.
            deleteLocalCustomerUseCase.invoke().runBlockingOrIgnore()
            emit(UseCaseResult.Success(dto))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
