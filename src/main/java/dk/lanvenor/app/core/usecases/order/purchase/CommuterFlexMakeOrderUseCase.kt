/*
 * Builds a cold flow that posts a commuter order through the repository and emits either a Success
 * carrying the new order or an Error holding an ErrorModel. Work runs on the injected dispatcher
 * through flowOn. Nothing happens until the flow is collected, and each collection sends a new
 * order request.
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

class CommuterFlexMakeOrderUseCase @Inject constructor(
    private val makeOrderRepository: MakeOrderRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    operator fun invoke(
        info: CardResult,
        dsbFirstExt: Boolean,
        metroExt: Boolean,
        creditCard: CreditCard?,
        mobilePay: Boolean,
        passengerType: PassengerType
    ): Flow<UseCaseResult<OrderResult>> = flow {
        try {
            // An empty zone list is rejected before the repository is called, and the first catch
            // below turns it into an Error result.
            if (info.zoneIds.isEmpty()) throw ErrorModel.DataError.LocalCustomError(RejseErrorLocal.Purchase.CommuterCardSingleZone)
            val newOrder = makeOrderRepository.postCommuter20Order(
                info,
                dsbFirstExt,
                metroExt,
                creditCard?.id,
                mobilePay,
                passengerType
            )
            // The repository receives only the card id, so the chosen CreditCard is attached to
            // the returned order here. With a null card, the order's card is left as the
            // repository set it.
            creditCard?.apply { newOrder.card = this }
            emit(UseCaseResult.Success(newOrder))
        } catch (errorModel: ErrorModel) {
            Timber.w("Usecase errorModel: $errorModel")
            emit(UseCaseResult.Error(errorModel))
        } catch (throwable: Throwable) {
            Timber.w("Usecase throwable: ${throwable.message}")
            // Exceptions that are not ErrorModel are mapped by toError, so every Error emitted by
            // this flow carries an ErrorModel.
            val errorModel = toError(throwable)
            emit(UseCaseResult.Error(errorModel))
        }
    }.flowOn(coroutineDispatcher)
}
