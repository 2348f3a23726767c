/*
 * Places a youth card order as a cold Flow that emits a single UseCaseResult when collected:
 * Success with the OrderResult, or Error. The repository call runs on the injected dispatcher via
 * flowOn. A given card is attached to the result, ErrorModel failures pass through unchanged, and
 * every other throwable is mapped through toError.
 */
package dk.lanvenor.app.core.usecases.order.purchase

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.MakeOrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardPurchaseType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class YouthCardMakeOrderUseCase @Inject constructor(
    private val makeOrderRepository: MakeOrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke(
        rebateRequestId: String?,
        cardType: YouthCardPurchaseType?,
        card: CreditCard?,
        mobilePay: Boolean
    ): Flow<UseCaseResult<OrderResult>> = flow {
        try {
            // requireNotNull throws IllegalArgumentException for a missing rebate request id or
            // card type; the Throwable branch turns it into an Error. The card is sent only as its
            // id, which is null when no card is given.
            makeOrderRepository.postYouthCardOrder(
                requireNotNull(rebateRequestId),
                requireNotNull(cardType),
                card?.id,
                mobilePay
            ).apply { if (card != null) this.card = card }.run {
                // The result already carries the caller's CreditCard when one was passed.
                emit(UseCaseResult.Success(this))
            }
        } catch (errorModel: ErrorModel) {
            // This branch comes first so that domain errors are not converted again.
            Timber.w("Usecase errorModel: ${errorModel.toString()}")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            // Everything else, including the argument checks, is mapped through toError.
            Timber.w("Usecase throwable: ${throwable.message}")
            emit(UseCaseResult.Error(throwable.toError()))
        }
    }.flowOn(coroutineDispatcher)
}
