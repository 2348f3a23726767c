/*
 * Verifies a customer's code and returns a cold flow that emits exactly one UseCaseResult, running
 * on the injected dispatcher. On success it refreshes the customer, then emits the response's
 * canRestoreUser flag. Any failure is emitted as an Error instead of being thrown.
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

class VerifyPhoneUseCase @Inject constructor(
    val customerRepository: CustomerRepository,
    val refreshCustomerUseCase: RefreshCustomerUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    fun verify(customerId: String?, code: String) = flow {
        try {
            // A null customerId makes checkNotNull throw IllegalStateException, so nothing reaches
            // the repository and the Throwable branch emits the failure as an Error through
            // toError.
            val response = customerRepository.verifyCustomer(checkNotNull(customerId), code)
            refreshCustomerUseCase().runBlockingOrIgnore()
            emit(UseCaseResult.Success(response.canRestoreUser))
        } catch (model: ErrorModel) {
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
