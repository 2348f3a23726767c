/*
 * Removes one card subscription by id through the repository inside a cold flow on the injected
 * dispatcher, and emits the repository's result as UseCaseResult.Success or the failure as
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

class RemoveCardSubscriptionUseCase @Inject constructor(
        private val cardSubscriptionRepository: CardSubscriptionRepository,
        private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Each collection runs the block again, so collecting the returned flow twice calls
     * removeSubscription twice.
     */
    fun invoke(subscriptionId: String) = flow {
        // The ErrorModel catch must stay above the Throwable catch, or ErrorModel would be
        // re-wrapped by toError.
        try {
            val result = cardSubscriptionRepository.removeSubscription(subscriptionId)
            emit(UseCaseResult.Success(result))
        } catch (model: ErrorModel) {
            Timber.w("Usecase errorModel: $model")
            emit(UseCaseResult.Error(model))
        } catch (e: Throwable) {
            Timber.w("Usecase throwable: ${e.message}")
            emit(UseCaseResult.Error(e.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
