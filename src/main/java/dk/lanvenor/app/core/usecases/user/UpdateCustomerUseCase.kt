/*
 * Sends a partial customer update with the fields the caller supplies, then triggers a customer
 * refresh and emits one Success or Error UseCaseResult from a cold flow on the injected
 * dispatcher. Failures from either call become Error results instead of being thrown to the
 * collector.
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
import java.time.LocalDate

class UpdateCustomerUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val refreshCustomerUseCase: RefreshCustomerUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        birthday: LocalDate? = null,
        isReceipt: Boolean? = null
    ) = flow {
        try {
            customerRepository.updateCustomer(
                firstName = firstName,
                lastName = lastName,
                email = email,
                birthday = birthday?.toString(),
                isReceipt = isReceipt == true
            )
            refreshCustomerUseCase().runBlockingOrIgnore()
            emit(UseCaseResult.Success(Unit))
        } catch (model: ErrorModel) {
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
