/*
 * Places purchase orders for several ticket and card kinds and reports the outcome to the UI
 * through one-time event streams. Each order method stores a suspend block in orderBlock that
 * calls one order use case, then calls doOrder. doOrder cancels any running order job and launches
 * the stored block in viewModelScope. A successful order goes out on newOrderResult, and errors go
 * through handleOrderError. Because the block is kept, doOrder can rerun the last order with the
 * same captured arguments, but it must not run before any order method has set orderBlock.
 */
package dk.lanvenor.app.features.main.purchase

import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.runBlockingOrIgnore
import dk.lanvenor.app.arch.extensions.toOffsetDateTimeJava
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.QuoteOption
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardPurchaseType
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.order.purchase.BicycleMakeOrderUseCase
import dk.lanvenor.app.core.usecases.order.purchase.CommuterFlexMakeOrderUseCase
import dk.lanvenor.app.core.usecases.order.purchase.CommuterMakeOrderUseCase
import dk.lanvenor.app.core.usecases.order.purchase.RelationalMakeOrderUseCase
import dk.lanvenor.app.core.usecases.order.purchase.ResetPurchaseTokenUseCase
import dk.lanvenor.app.core.usecases.order.purchase.SpecialTicketMakeOrderUseCase
import dk.lanvenor.app.core.usecases.order.purchase.YouthCardMakeOrderUseCase
import dk.lanvenor.app.core.usecases.order.purchase.ZoneMakeOrderUseCase
import dk.lanvenor.app.features.nstack.Translation
import java.time.LocalDateTime
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class OrderViewModel @Inject constructor(
    private val bicycleMakeOrderUseCase: BicycleMakeOrderUseCase,
    private val commuterMakeOrderUseCase: CommuterMakeOrderUseCase,
    private val commuterFlexMakeOrderUseCase: CommuterFlexMakeOrderUseCase,
    private val relationalMakeOrderUseCase: RelationalMakeOrderUseCase,
    private val specialTicketMakeOrderUseCase: SpecialTicketMakeOrderUseCase,
    private val youthCardMakeOrderUseCase: YouthCardMakeOrderUseCase,
    private val zoneMakeOrderUseCase: ZoneMakeOrderUseCase,
    private val resetPurchaseTokenUseCase: ResetPurchaseTokenUseCase,
) : BaseViewModel() {

    /**
     * Holds the most recently requested order so doOrder can repeat it without the caller passing
     * the arguments again. It is lateinit, so reading it before any order method has run throws
     * UninitializedPropertyAccessException inside the launched coroutine.
     */
    private lateinit var orderBlock: suspend () -> Unit
    /**
     * This is the job of the order currently in flight, or null before the first order. It is
     * replaced on every doOrder call.
     */
    private var orderJob: Job? = null

    /**
     * Both channels are exposed with receiveAsFlow, so each event reaches only one collector
     * rather than being broadcast.
     */
    private val _retryDialogEvent = createOneTimeChannel<StdError>()
    private val _orderResult = createOneTimeChannel<OrderResult>()
    val newOrderResult: Flow<OrderResult> = _orderResult.receiveAsFlow()
    val retryDialogEvent: Flow<StdError> = _retryDialogEvent.receiveAsFlow()

    /**
     * Cancelling first means that a repeated tap or a retry never leaves two order requests
     * running at once. Only the newest launch keeps going, and it runs whatever block was stored
     * last.
     */
    fun doOrder() {
        orderJob?.cancel()
        orderJob = viewModelScope.launch { orderBlock() }
    }

    private fun orderTimeoutError() =
        StdError(Translation.error.orderTimeoutTitle, Translation.error.orderTimeoutInfo)

    /**
     * Errors are split three ways. A cancellation is only logged and the UI gets nothing. A
     * timeout goes to retryDialogEvent with the order-timeout texts. Every other error is mapped
     * to a StdError and passed to emitStdError.
     */
    private suspend fun handleOrderError(eModel: ErrorModel) {
        when (eModel) {
            ErrorModel.Connection.Cancellation -> {
                Timber.w("Order processing somehow cancelled")
            }
            ErrorModel.Connection.Timeout -> {
                // A timeout gets its own event rather than the generic error path, so the UI can
                // offer a retry, which doOrder serves by rerunning the stored block.
                _retryDialogEvent.send(orderTimeoutError())
            }
            else -> {
                emitStdError(eModel.mapToStdError())
            }
        }
    }

    /**
     * The amount, card and payment flag are captured in the closure when this method is called. A
     * null creditCard is passed to the use case unchanged.
     */
    fun orderBicycleStandaloneSupplement(amount: Int, creditCard: CreditCard?, mobilePay: Boolean) {
        orderBlock = {
            (
                bicycleMakeOrderUseCase(mobilePay, creditCard, amount)
                    .onError(::handleOrderError)
                    .onSuccess(_orderResult::send)
            ).runBlockingOrIgnore()
        }

        doOrder()
    }

    fun orderCommuterCard(
        info: CardResult,
        dsbFirstExt: Boolean,
        icFirstExt: Boolean,
        metroExt: Boolean,
        creditCard: CreditCard?,
        passengerType: PassengerType,
        mobilePay: Boolean,
        isCommuterFlex: Boolean,
        isSubscriptionAdded: Boolean
    ) {
        // isCommuterFlex picks the use case. The flex call takes no icFirstExt or
        // isSubscriptionAdded, so those two flags have no effect when isCommuterFlex is true.
        orderBlock = {
            if (isCommuterFlex) {
                (
                    commuterFlexMakeOrderUseCase(info, dsbFirstExt, metroExt, creditCard, mobilePay, passengerType)
                        .onError(::handleOrderError)
                        .onSuccess(_orderResult::send)
                ).runBlockingOrIgnore()
            } else {
                (
                    commuterMakeOrderUseCase(
                        info,
                        dsbFirstExt,
                        icFirstExt,
                        metroExt,
                        creditCard,
                        mobilePay,
                        passengerType,
                        isSubscriptionAdded
                    )
                        .onError(::handleOrderError)
                        .onSuccess(_orderResult::send)
                ).runBlockingOrIgnore()
            }
        }

        doOrder()
    }

    fun orderRelationTicket(
        journey: JourneyResult,
        options: List<QuoteOption>,
        validFrom: OffsetDateTime,
        creditCard: CreditCard?,
        mobilePay: Boolean,
        isTrafficUpdateEnabled: Boolean,
    ) {
        // The journey is passed whole and also as its journeyInfo and reference fields, which the
        // use case takes as separate arguments.
        orderBlock = {
            (
                relationalMakeOrderUseCase(
                    journey.journeyInfo,
                    journey.reference,
                    options,
                    validFrom,
                    creditCard,
                    mobilePay,
                    journey,
                    isTrafficUpdateEnabled
                )
                    .onError(::handleOrderError)
                    .onSuccess(_orderResult::send)
            ).runBlockingOrIgnore()
        }

        doOrder()
    }

    fun orderSpecialTicket(
        specialTicketProductId: String?,
        options: List<QuoteOption>,
        validFrom: LocalDateTime?,
        creditCard: CreditCard?,
        mobilePay: Boolean,
        discountCode: String?,
    ) {

        // validFrom is converted inside the block, so the conversion runs again on each doOrder. A
        // null validFrom stays null and is passed on as a null offset time.
        orderBlock = {
            val from = validFrom?.toOffsetDateTimeJava()
            (
                specialTicketMakeOrderUseCase(
                    creditCard,
                    mobilePay,
                    options,
                    from,
                    specialTicketProductId,
                    discountCode
                )
                    .onError(::handleOrderError)
                    .onSuccess(_orderResult::send)
            ).runBlockingOrIgnore()
        }

        doOrder()
    }

    fun orderYouthCard(rebateRequestId: String?, cardType: YouthCardPurchaseType?, creditCard: CreditCard?, mobilePay: Boolean) {
        orderBlock = {
            (
                youthCardMakeOrderUseCase(rebateRequestId, cardType, creditCard, mobilePay)
                    .onError(::handleOrderError)
                    .onSuccess(_orderResult::send)
            ).runBlockingOrIgnore()
        }

        doOrder()
    }

    fun orderZoneTicket(
        startZones: List<Int>,
        noZones: Int,
        options: List<QuoteOption>,
        validFrom: OffsetDateTime,
        creditCard: CreditCard?,
        mobilePay: Boolean,
        methodStart: SearchType,
        methodEnd: SearchType,
        faresetId: Int,
        searchStart: String?,
    ) {
        // Only searchStart is wrapped into SearchTerms, and the second field is always null here.
        // startZones and noZones are passed through without any checks.
        orderBlock = {
            (
                zoneMakeOrderUseCase(
                    startZones,
                    noZones,
                    options,
                    validFrom,
                    creditCard,
                    mobilePay,
                    SearchTerms(searchStart, null),
                    methodStart,
                    methodEnd,
                    faresetId
                )
                    .onError(::handleOrderError)
                    .onSuccess(_orderResult::send)
            ).runBlockingOrIgnore()

        }

        doOrder()
    }

    /**
     * The reset is delegated to ResetPurchaseTokenUseCase. It leaves orderBlock and orderJob
     * untouched, so a running order is not cancelled.
     */
    fun resetToken() {
        resetPurchaseTokenUseCase.reset()
    }
}
