/*
 * Backs the purchase detail screen for one order read from the saved navigation arguments. Refund
 * and renew clicks are checked in coroutines on viewModelScope. A blocked-profile message, and for
 * refund also a server flag and the ticket type, turns a click into an emitted StdError; otherwise
 * a one-time event goes to the screen. Two state flows hold whether each button is enabled, and
 * they change only through the update methods, which the fareset error path also calls.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.domain.model.isYouthCardOrInternship
import dk.lanvenor.app.core.usecases.ticket.GetFaresetUseCase
import dk.lanvenor.app.core.usecases.user.GetBlockedMessageUseCase
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PurchaseDetailViewModel @Inject constructor(
        savedStateHandle: SavedStateHandle,
        private val faresetUseCase: GetFaresetUseCase,
        private val serverData: ServerDataRepository,
        private val getBlockedMessageUseCase: GetBlockedMessageUseCase
) : BaseViewModel() {

    /**
     * Built on first access, so the saved-state arguments are parsed once, when getOrder is first
     * called.
     */
    private val args by lazy { PurchaseDetailActivityArgs.fromSavedStateHandle(savedStateHandle) }

    /**
     * receiveAsFlow hands each sent Unit to a single collector and does not replay it to later
     * ones.
     */
    private val _onRefundButtonClickedEvent: Channel<Unit> = createOneTimeChannel()
    private val _onRenewButtonClickedEvent: Channel<Unit> = createOneTimeChannel()
    /**
     * Both flags start false, so the buttons stay off until a caller passes true to the update
     * methods.
     */
    private val _refundButtonAccessibilty : MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _renewButtonAccessibilty : MutableStateFlow<Boolean> = MutableStateFlow(false)

    val onRefundButtonClickedEvent: Flow<Unit> = _onRefundButtonClickedEvent.receiveAsFlow()
    val onRenewButtonClickedEvent: Flow<Unit> = _onRenewButtonClickedEvent.receiveAsFlow()
    val refundButtonAccessibilty: StateFlow<Boolean> = _refundButtonAccessibilty.asStateFlow()
    val renewButtonAccessibilty: StateFlow<Boolean> = _renewButtonAccessibilty.asStateFlow()

    fun getOrder(): Order = args.order
    /**
     * Uses only the order's first ticket; an order with no tickets gives null.
     */
    fun getTicket(): Ticket? = getOrder().tickets.firstOrNull()

    /**
     * On success the fareset goes to the callback, which decides the button states; on error both
     * buttons are disabled after the dialog. Collection stops when viewModelScope is cancelled.
     */
    fun updateCommuterButtonsOnFaresetResult(faresetId: Int?, callback: (Fareset) -> Unit) {
        faresetUseCase.byId(faresetId).bindLoading(this)
                .onSuccess { callback(it) }
                .onError {
                    showNetworkIssueDialog()
                    updateRefundButtonState(false)
                    updateRenewButtonState(false)
                }.launchIn(viewModelScope)
    }

    fun updateRefundButtonState(refundEnabled: Boolean) {
        _refundButtonAccessibilty.value = refundEnabled
    }

    fun updateRenewButtonState(renewEnabled: Boolean) {
        _renewButtonAccessibilty.value = renewEnabled
    }

    private fun showNetworkIssueDialog() {
        viewModelScope.launch {
            val error = StdError(
                    Translation.error.errorTitle,
                    Translation.error.dataRetrievingError
            )
            emitStdError(error)
        }
    }

    fun onRefundButtonClick() {
        viewModelScope.launch {
            // A missing ticket counts as not youth card or internship.
            val isYouthCardTicket = getTicket()?.isYouthCardOrInternship() ?: false
            val profileBlockedReason = getBlockedMessageUseCase(isYouthCardTicket).takeOnSuccessOrNull()
            // Only these four types let a refund through; any other type, or no ticket, gives
            // false and a refusal below.
            val isTicketExpired = when (getTicket()?.ticketType) {
                Ticket.Companion.TicketType.Commuter20,
                Ticket.Companion.TicketType.Commuter,
                Ticket.Companion.TicketType.YouthCard,
                Ticket.Companion.TicketType.SpecialTicket -> true
                else -> false
            }
            // Checks run in order: a blocked message wins, so a blocked user with refunds disabled
            // still gets the userBlocked title with that message; next the server refund flag,
            // then the ticket type, each giving a plain StdError. Error is null only when all
            // pass.
            val error = profileBlockedReason?.let { StdError(Translation.userBlocked.title, it) }
                    ?: if (!serverData.isRefundEnabled()) {
                        StdError()
                    } else if (!isTicketExpired) {
                        StdError()
                    } else null

            return@launch if (error != null) {
                emitStdError(error)
            } else {
                _onRefundButtonClickedEvent.send(Unit)
            }
        }
    }

    fun onRenewButtonClick() {
        viewModelScope.launch {
            // Renew skips the refund flag and ticket type checks; only a blocked message stops it.
            val isYouthCardTicket = getTicket()?.isYouthCardOrInternship() ?: false
            val profileBlockedReason = getBlockedMessageUseCase(isYouthCardTicket).takeOnSuccessOrNull()
            val error = profileBlockedReason?.let { StdError(Translation.userBlocked.title, it) }

            return@launch if (error != null) {
                emitStdError(error)
            } else {
                _onRenewButtonClickedEvent.send(Unit)
            }
        }
    }
}
