/*
 * Sends a new customer birthday to the repository as a date string, triggers a customer refresh
 * and reports the outcome as one UseCaseResult. The result is emitted from a cold flow, so nothing
 * runs until it is collected, and the work runs on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.isoDateFormat
import dk.lanvenor.app.arch.extensions.runBlockingOrIgnore
import dk.lanvenor.app.arch.extensions.toDate
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber
import java.time.LocalDate

class UpdateCustomerBirthdayUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val refreshCustomerUseCase: RefreshCustomerUseCase,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke(birthdayLocalDate: LocalDate) = flow {
        try {
            // The LocalDate goes through toDate() and then isoDateFormat() before sending, and
            // birthday is the only field passed to updateCustomer.
            customerRepository.updateCustomer(birthday = birthdayLocalDate.toDate().isoDateFormat())
            // The refresh result is not inspected, so Success is emitted after it unless it
            // throws.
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
