/*
 * Recreates the customer for an email, then refreshes the local customer data, and reports the
 * outcome as a cold flow that yields Success(Unit) or an Error. Nothing runs until the flow is
 * collected, each collection repeats both calls, and the work runs on the injected dispatcher.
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

class RestoreUserUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val refreshCustomerUseCase: RefreshCustomerUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    fun restore(email: String) = flow {
        try {
            customerRepository.recreateCustomer(email)
            // The refresh runs only after recreateCustomer returns without throwing, so a failed
            // recreate skips both the refresh and the Success emission.
            refreshCustomerUseCase().runBlockingOrIgnore()
            emit(UseCaseResult.Success(Unit))
        } catch (error: ErrorModel) {
            Timber.w("Usecase errorModel: ${error}")
            emit(UseCaseResult.Error(error))
        } catch (error: Throwable) {
            Timber.w("Usecase throwable: ${error.message}")
            emit(UseCaseResult.Error(error.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
