/*
 * Places a commuter card order as a cold flow. The flow first checks the card's zones, then posts
 * the order with the extension flags, payment choice, passenger type and subscription flag. It
 * emits a Success with the new order or an Error holding an ErrorModel. Work runs on the injected
 * dispatcher through flowOn, and each collection sends a new request.
 */
package dk.lanvenor.app.core.usecases.order.purchase

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.tweaked.MakeOrderRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.error.RejseErrorLocal
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class CommuterMakeOrderUseCase @Inject constructor(
    private val makeOrderRepository: MakeOrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * All flags are passed unchanged, in the same order, to postCommuterCardOrder. Only the credit
     * card is reduced to its id.
     */
    operator fun invoke(
        info: CardResult,
        dsbFirstExt: Boolean,
        icFirstExt: Boolean,
        metroExt: Boolean,
        creditCard: CreditCard?,
        mobilePay: Boolean,
        passengerType: PassengerType,
        isSubscriptionAdded: Boolean
    ): Flow<UseCaseResult<OrderResult>> = flow {
        try {
            if (info.zoneIds.isEmpty())
                // Zero zones is rejected locally, before any repository call. asErrorModel makes
                // the local error throwable as an ErrorModel, so the first catch handles it.
                throw RejseErrorLocal.Purchase.CommuterCardSingleZone.asErrorModel()
            val newOrder = makeOrderRepository.postCommuterCardOrder(
                info,
                dsbFirstExt,
                icFirstExt,
                metroExt,
                creditCard?.id,
                mobilePay,
                passengerType,
                isSubscriptionAdded
            )
            // Only the card id went to the repository, so the chosen CreditCard is copied onto the
            // new order here. A null card leaves that field untouched.
            creditCard?.apply { newOrder.card = this }
            emit(UseCaseResult.Success(newOrder))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            // Exceptions other than ErrorModel are converted by toError, so collectors always get
            // an ErrorModel in an Error.
            val errorModel = toError(throwable)
            emit(UseCaseResult.Error(errorModel))
        }
    }.flowOn(coroutineDispatcher)
}
