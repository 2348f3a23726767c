/*
 * Refreshes the customer through the repository each time the returned flow is collected and
 * reports the outcome as a UseCaseResult, either Success with the Customer or Error, instead of
 * throwing. The flow body, repository call included, runs on the injected dispatcher.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Customer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

/**
 * A usecase that refreshes the customer data.
 *
 * @property customerRepository used to refresh the customer
 * @property coroutineDispatcher holds the implementation for threading the functionality
 */
class RefreshCustomerUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Cold flow: every new collector triggers another refresh call.
     */
    operator fun invoke(
    ) = flow<UseCaseResult<Customer>> {
        try {
            emit(UseCaseResult.Success(customerRepository.refreshCustomerBlocking()))
        } catch (e: ErrorModel) {
            // ErrorModel is passed on unchanged; this catch must come before the Throwable one.
            Timber.w("Usecase errorModel: $e")
            emit(UseCaseResult.Error(e))
        } catch (e: Throwable) {
            Timber.w("Usecase throwable: ${e.message}")
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
