/*
 * Sends a log-in request to CustomerRepository and emits the customer id it returns, or the
 * failure as an ErrorModel. The call runs on the injected dispatcher each time the flow is
 * collected.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class LoginUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Asks the backend to log in the phone number, attested by the reCAPTCHA token; emits the id of
     * the customer that the SMS code then verifies.
     */
    fun login(countryCode: String, phone: String, captchaToken: String): Flow<UseCaseResult<String>> = flow {
        try {
            val customerId = customerRepository.loginCustomer(countryCode, phone, captchaToken)
            emit(UseCaseResult.Success(customerId))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            // A thrown ErrorModel, such as a BadRequest that holds the server's raw body, is
            // emitted unchanged, so the screen can still read that body.
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            // Failures that are not ErrorModel are mapped by type; a timeout, for example, becomes
            // Connection.Timeout.
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
