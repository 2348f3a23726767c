/*
 * Loads the card subscriptions and emits their count as a short badge label on the injected
 * dispatcher, and emits failures as UseCaseResult.Error.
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

class GetCardSubscriptionsCountUseCase @Inject constructor(
    private val cardSubscriptionRepository: CardSubscriptionRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Each collection repeats the repository call.
     */
    operator fun invoke() = flow {
        try {
            val subscriptions = cardSubscriptionRepository.getSubscriptions()
            val count = subscriptions.size
            // Example: 0 subscriptions gives an empty string, 5 gives "5", and 12 is capped to
            // "9+".
            val result = when {
                count > 0 -> {
                    when {
                        count > 9 -> "9+"
                        else -> count.toString()
                    }
                }
                else -> ""
            }
            emit(UseCaseResult.Success(result))
        } catch (error: ErrorModel) {
            Timber.w("Usecase errorModel: $error")
            emit(UseCaseResult.Error(error))
        } catch (t: Throwable) {
            Timber.w("Usecase throwable: ${t.message}")
            // Failures that are not an ErrorModel are converted with toError before being emitted.
            emit(UseCaseResult.Error(t.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
