/*
 * Submits a new phone number, with its country code and an optional captcha token, to the customer
 * repository and wraps the repository's return value in a UseCaseResult flow on the injected
 * dispatcher. Failures are logged with Timber and emitted as Error instead of being thrown to the
 * collector.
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

class SaveNewPhoneUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * captchaToken may be null and is handed to addNewNumber as is; the number is not checked
     * here, so any validation must happen before or inside the repository.
     */
    fun changePhoneNumber(countryCode: String, phoneNumber: String, captchaToken: String?) =
        flow {
            try {
                val result = customerRepository.addNewNumber(
                    countryCode,
                    phoneNumber,
                    captchaToken
                )
                emit(UseCaseResult.Success(result))
            } catch (error: ErrorModel) {
                Timber.w("Usecase errorModel: ${error}")
                emit(UseCaseResult.Error(error))
            } catch (error: Throwable) {
                Timber.w("Usecase throwable: ${error.message}")
                emit(UseCaseResult.Error(error.toError()))
            }
        }.flowOn(coroutineDispatcher)
}
