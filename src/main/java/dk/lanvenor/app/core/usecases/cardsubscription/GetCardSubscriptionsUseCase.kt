/*
 * Fetches the card subscriptions through the repository inside a cold flow that runs on the
 * injected dispatcher, and emits them as UseCaseResult.Success or the failure as
 * UseCaseResult.Error.
 */
package dk.lanvenor.app.core.usecases.cardsubscription

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.CardSubscriptionRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class GetCardSubscriptionsUseCase @Inject constructor(
        private val cardSubscriptionRepository: CardSubscriptionRepository,
        private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Nothing runs until the flow is collected, and flowOn moves the repository call onto
     * coroutineDispatcher while the collector keeps its own context.
     */
    fun invoke() = flow {
        // ErrorModel is caught before Throwable so it is passed on unchanged; any other throwable
        // is converted with toError.
        try {
            val subscriptions = cardSubscriptionRepository.getSubscriptions()
            emit(UseCaseResult.Success(subscriptions))
        } catch (model: ErrorModel) {
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (e: Throwable) {
            Timber.w("Usecase throwable: ${e.message}")
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
