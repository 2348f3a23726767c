/*
 * Sends a feedback form as a service request through the customer repository and exposes the
 * outcome as a cold flow of UseCaseResult, run on the injected dispatcher. The use case takes the
 * feedback screen's FeedbackFormData type directly, so changes to that form's fields reach the
 * repository call below.
 */
package dk.lanvenor.app.core.usecases.user

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.features.main.messageCenter.feedback.FeedbackViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class SendFeedbackUseCase @Inject constructor(
    private val customerRepository: CustomerRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Because this is invoke, callers can write sendFeedbackUseCase(formData); nothing is sent
     * until the returned flow is collected, and each collection sends again.
     */
    operator fun invoke(formData: FeedbackViewModel.FeedbackFormData) =
        flow {
            try {
                // Named arguments copy each form field across, so a change in the parameter order
                // of sendServiceRequest cannot silently swap values such as name and model.
                val result = customerRepository.sendServiceRequest(
                    name = formData.name,
                    version = formData.version,
                    phoneNumber = formData.phoneNumber,
                    system = formData.system,
                    model = formData.model,
                    feedback = formData.feedback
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
