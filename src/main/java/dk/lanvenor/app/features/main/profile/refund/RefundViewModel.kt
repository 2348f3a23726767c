/*
 * Reads the order once from the saved state handle while the view model is built, so a missing or
 * null order makes construction throw. Construction also starts the request for the refund amount,
 * whose result lands in refundAmount. A tap on the refund button only emits a confirmation event
 * carrying a text chosen by ticket type. refundOrder is a separate call, and its success is
 * announced through refundSuccessEvent.
 */
package dk.lanvenor.app.features.main.profile.refund

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.usecases.order.manage.GetRefundAmountOrderUseCase
import dk.lanvenor.app.core.usecases.order.manage.RefundOrderUseCase
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Refund of the first ticket of the order given in RefundCardActivityArgs: the amount the customer
 * gets back is asked for at once, the refund itself only after the user has confirmed it.
 */
@HiltViewModel
class RefundViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getRefundAmountOrderUseCase: GetRefundAmountOrderUseCase,
    private val refundOrderUseCase: RefundOrderUseCase
) : BaseViewModel() {

    private val args = RefundCardActivityArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * The confirmation the user is asked for before the refund, in the words of the ticket type.
     */
    data class RefundEvent(val refundMessage: String)

    /**
     * Null until the backend has answered.
     */
    private val _refundAmount = MutableStateFlow<Int?>(null)
    /**
     * One-time channels exposed through receiveAsFlow, so each event reaches a single collector
     * instead of being replayed like the state flow.
     */
    private val _callRefundEvent = createOneTimeChannel<RefundEvent>()
    private val _refundSuccessEvent = createOneTimeChannel<Unit>()

    val refundAmount: StateFlow<Int?> = _refundAmount
    val callRefundEvent = _callRefundEvent.receiveAsFlow()
    val refundSuccessEvent = _refundSuccessEvent.receiveAsFlow()

    val order: Order get() = args.order
    /**
     * Only the first ticket counts, and reading it fails when the order has no tickets.
     */
    val ticket: Ticket get() = order.tickets.first()
    val ticketType: TicketType get() = ticket.ticketType

    init {
        // Collected in viewModelScope, so the request stops when the view model is cleared. Only a
        // success writes refundAmount, so after an error it stays null.
        getRefundAmountOrderUseCase(order.transactionNumber)
            .bindLoading(this)
            .bindError(this)
            .onSuccess { _refundAmount.value = it }
            .launchIn(viewModelScope)
    }

    fun clickRefundButton() {
        // Commuter20 has its own text; any type not listed falls back to the general commuter
        // text, while YouthCard, for example, gets the youth card text.
        val message = when (ticketType) {
            TicketType.Commuter20 -> Translation.refundcommutercard.areYouSureAlertMessageCommuter20
            TicketType.SpecialTicket -> Translation.refundspecialticket.areYouSureAlertMessage
            TicketType.YouthCard -> Translation.refundyouthcard.areYouSureAlertMessage
            else -> Translation.refundcommutercard.areYouSureAlertMessage
        }
        // send suspends, so it is launched in viewModelScope.
        viewModelScope.launch { _callRefundEvent.send(RefundEvent(message)) }
    }

    fun refundOrder() {
        // Each call starts its own request and collection; the success event carries no data.
        refundOrderUseCase(order.transactionNumber)
            .bindLoading(this)
            .bindError(this)
            .onSuccess { _refundSuccessEvent.send(Unit) }
            .launchIn(viewModelScope)
    }
}
